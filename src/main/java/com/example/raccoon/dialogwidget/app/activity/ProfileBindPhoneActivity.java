/*
 * Relays SMSSDK events to the phone-binding dialog. smsEventHandler turns each event into a
 * message, and smsHandler applies it to bindDialog, which must be assigned before any event
 * arrives.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.smssdk.EventHandler;

import unnamed.PhoneVerifyDialog;

abstract public class ProfileBindPhoneActivity extends ProfileBindWxActivity {
    public PhoneVerifyDialog bindDialog;

    /**
     * Handler() binds to the looper of the thread that constructs the activity, so dialog updates
     * run on that thread.
     */
    public Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 starts the dialog's countdown and shows a toast. Any other message
                // shows msg.obj as text through the dialog's listener.
                case 0:
                    bindDialog.startCountdown();
                    showToast("验证码正在赶来的路上...");
                    break;
                default:
                    bindDialog.listener.showToast(msg.obj.toString());
                    break;
            }
        }
    };

    public EventHandler smsEventHandler = new EventHandler() {
        @Override
        public void afterEvent(int i, int i1, Object data) {
            // Only event code 2 is relayed. Result -1 sends message 0; any other result sends
            // message 1 carrying data.
            if (i == 2) {
                if (i1 == -1) {
                    smsHandler.sendEmptyMessage(0);
                } else {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = data;
                    smsHandler.sendMessage(msg);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
