// Stand-in for LitePal's org.litepal.annotation.Encrypt (LitePal is not served here): a String
// field marked with algorithm "AES" is stored encrypted and read back as plain text.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Encrypt {
    String algorithm();
}
