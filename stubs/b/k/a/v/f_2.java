// Stands in for the form validator's password annotation (b.k.a.v.f_2).
package b.k.a.v;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface f_2 {
    int order();

    String message();
}
