/*
 * Passes creation straight to ProfilePayActivity and adds nothing beyond a zero constant.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;

abstract public class ProfileBindWxActivity extends ProfilePayActivity {
    public static final int defaultZero2 = 0 ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
