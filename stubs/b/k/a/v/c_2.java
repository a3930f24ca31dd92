// Stands in for the form validator's e-mail annotation (b.k.a.v.c_2).
package b.k.a.v;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface c_2 {
    int order();

    String message();
}
