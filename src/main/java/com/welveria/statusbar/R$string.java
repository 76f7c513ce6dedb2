/*
 * Holds the generated resource id for the app_name string.
 */
package com.welveria.statusbar;

public final class R$string {
    private R$string() {
    }

    public static final int app_name = 2131755037;
}
