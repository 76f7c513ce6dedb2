package com.example.raccoon.dialogwidget.app.protect;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.example.raccoon.dialogwidget.widget.utils.MD5Utils;

/**
 * The app's signing certificate, read once at start (App.onCreate) and sent to the server with
 * every request (AuthRequestBuilder) as the MD5 of each signature, in hex, joined by commas.
 */
public class SignValid {

    public static String serverAuth = "";

    public static void init(Context context) {
        StringBuilder auth = new StringBuilder();
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            for (int i = 0; signatures != null && i < signatures.length; i++) {
                auth.append(i == 0 ? "" : ",").append(MD5Utils.encryptionMD5(signatures[i].toByteArray()));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        serverAuth = auth.toString();
    }

    public static String getServerAuth() {
        return serverAuth;
    }
}
