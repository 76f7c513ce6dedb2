/*
 * Stand-in for MobSDK's com.mob.MobSDK (not served here; Mob's servers can't be had). init keeps the
 * context it is given; submitPolicyGrantResult keeps the user's answer to the privacy policy and
 * reports it recorded, on the caller's thread. Nothing is sent anywhere.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static boolean policyGranted;

    public static void init(Context context) {
        MobSDK.context = context;
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
