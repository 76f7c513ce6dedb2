/*
 * Holds one shared Locale constant whose language and country are both empty.
 */
package unnamed;

import java.util.Locale;

public final class Locales {
    public static final Locale ROOT_LOCALE = new Locale("", "");
}
