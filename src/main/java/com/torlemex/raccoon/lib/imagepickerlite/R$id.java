/*
 * Re-exports the app's R.id values under the library's package, so library code reading R$id
 * fields gets the very ids the app's layouts use.
 */
package com.torlemex.raccoon.lib.imagepickerlite;

import com.example.raccoon.dialogwidget.R;

/**
 * The library's view ids, as the app's resource table holds them.
 */
public final class R$id {
    private R$id() {
    }

    public static final int toolbar = R.id.toolbar;
    public static final int crop_img_view = R.id.crop_img_view;
    public static final int action_crop = R.id.action_crop;
    public static final int rotate_btn = R.id.rotate_btn;
    public static final int h_rotate_btn = R.id.h_rotate_btn;
    public static final int reset_btn = R.id.reset_btn;
    public static final int image_list_view = R.id.image_list_view;
}
