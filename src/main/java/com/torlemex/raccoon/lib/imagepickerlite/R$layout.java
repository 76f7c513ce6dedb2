package com.torlemex.raccoon.lib.imagepickerlite;

import com.example.raccoon.dialogwidget.R;

/**
 * The library's layouts, as the app's resource table holds them.
 */
public final class R$layout {
    private R$layout() {
    }

    public static final int activity_edit_image = R.layout.activity_edit_image;
    public static final int activity_image_gallery = R.layout.activity_image_gallery;
}
