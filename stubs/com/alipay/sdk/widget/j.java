/*
 * Stand-in for the Alipay SDK's web pay window, com.alipay.sdk.widget.j (not served here; billing is
 * not rebuilt): the activity it runs in, whether back closes it at once, and its view (p), as the
 * project's listeners use them. Nothing opens it and no payment is made through it.
 */
package com.alipay.sdk.widget;

import android.app.Activity;

public class j implements p.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww {
    public final Activity Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    /** Back closes the window at once instead of asking the page. */
    public boolean Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    public final p Wwwwwwwwwwwwwwwwwwwwwwwwwwww;

    public j(Activity activity) {
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = activity;
        Wwwwwwwwwwwwwwwwwwwwwwwwwwww = new p(activity, this);
    }
}
