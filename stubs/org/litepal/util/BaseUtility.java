// Stand-in for LitePal's org.litepal.util.BaseUtility (LitePal is not served here): only the
// member the app calls. Table and column names are matched in lower case.
package org.litepal.util;

import java.util.Locale;

public class BaseUtility {

    public static String changeCase(String string) {
        return string == null ? null : string.toLowerCase(Locale.US);
    }
}
