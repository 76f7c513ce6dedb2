// Stand-in for LitePal's org.litepal.annotation.Column (LitePal is not served here): the column
// rules a model field asks for, read by org.litepal.crud.DataStore when it makes a table.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean nullable() default true;

    boolean unique() default false;

    String defaultValue() default "";

    /** No column is made for the field, and it is neither stored nor read. */
    boolean ignore() default false;
}
