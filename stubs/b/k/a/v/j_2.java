// Stands in for the form validator's text-length annotation (b.k.a.v.j_2).
package b.k.a.v;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface j_2 {
    int order();

    int minLength() default 0;

    int maxLength() default Integer.MAX_VALUE;

    String message();

    boolean trim() default false;
}
