/*
 * Runtime-retained annotation carrying a string value and an encoded flag defaulting false.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StringTag {
    boolean encoded() default false;

    String value();
}
