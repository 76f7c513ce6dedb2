package com.torlemex.raccoon.lib.imagepickerlite;

import com.example.raccoon.dialogwidget.R;

/**
 * The library's menus, as the app's resource table holds them.
 */
public final class R$menu {
    private R$menu() {
    }

    public static final int edit_menu = R.menu.edit_menu;
}
