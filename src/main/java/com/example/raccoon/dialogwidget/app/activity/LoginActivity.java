/*
 * Runs a phone-number login dialog. The phone saved last time is prefilled, an HTML notice has its
 * links replaced by UrlClickSpan, sending a code calls SMSSDK and stores the phone, and submitting
 * the code runs a PhoneLoginTask under a progress dialog, while the close button starts
 * authorization through WXEntryActivity. SMS results reach smsEventHandler, which forwards them as
 * messages to handler; handler starts the countdown or shows the error. onDestroy unregisters the
 * SDK handler and nulls handler so late results are dropped.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.utils.MD5Utils;
import com.example.raccoon.dialogwidget.wxapi.WXEntryActivity;

import java.io.File;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.AppPaths;
import unnamed.BitmapCache;
import unnamed.CommonUtils;
import unnamed.DialogHolder;
import unnamed.PhoneLoginTask;
import unnamed.LoginWxCallback;
import unnamed.PhoneVerifyDialog;
import unnamed.StringDecoder;
import unnamed.UrlClickSpan;

public class LoginActivity extends AppBaseActivity {

    /**
     * Created in initData; handler dereferences it, so messages are only meaningful after initData
     * has run.
     */
    public PhoneVerifyDialog loginDialog;

    /**
     * The message code for a successful code request; handleMessage treats every other code as a
     * failure.
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * Started from the application context, which has no task of its own, so
     * FLAG_ACTIVITY_NEW_TASK is required.
     */
    public static void startLoginActivity() {
        Intent intent = new Intent(App.appContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.appContext.startActivity(intent);
    }

    @Override
    public void initViews() {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public void onBtnClick(View view) {

    }

    @Override
    public void initData() {
        // 弹出登录dialog
        loginDialog = new PhoneVerifyDialog(this,
                new PhoneVerifyDialog.PhoneVerifyListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Any dismissal of the dialog ends the activity.
                        LoginActivity.this.finish();
                    }

                    @Override
                    public void bindPhoneInput(EditText editText, TextView textView) {
                        // Prefills the phone that onSendCode stored under AppPaths.phoneName, with
                        // a decoded default when none is stored.
                        editText.setText(App.appContext.getSharedPreferences(AppPaths.settingName, Context.MODE_PRIVATE)
                                .getString(AppPaths.phoneName,
                                        StringDecoder.decodeString(-4750962846001L)
                                ));

                        String spanHtml = StringDecoder.decodeString(-4755257813297L);

                        SpannableStringBuilder builder;
                        // Three outcomes: non-empty text parsed to a SpannableStringBuilder gets
                        // its links replaced, parsed text of another type falls back to the raw
                        // string without links, and empty text gives an empty builder.
                        if (!TextUtils.isEmpty(spanHtml)) {
                            Spanned spanned = Html.fromHtml(spanHtml);
                            if (spanned instanceof SpannableStringBuilder) {
                                builder = (SpannableStringBuilder) spanned;
                                URLSpan[] urlSpans = builder.getSpans(0, builder.length(), URLSpan.class);
                                if (!(urlSpans == null || urlSpans.length == 0)) {
                                    for (Object span : urlSpans) {
                                        // Bounds are read before removeSpan, because a detached
                                        // span reports -1 for its start and end.
                                        int start = builder.getSpanStart(span);
                                        int end = builder.getSpanEnd(span);
                                        if (span instanceof URLSpan) {
                                            String url = ((URLSpan) span).getURL();
                                            builder.removeSpan(span);
                                            builder.setSpan(new UrlClickSpan(LoginActivity.this, url),
                                                    start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        }
                                    }
                                }
                            } else {
                                builder = new SpannableStringBuilder(spanHtml);
                            }
                        } else {
                            builder = new SpannableStringBuilder(spanHtml);
                        }

                        textView.setText(builder);
                        // Without LinkMovementMethod, taps on the clickable spans would not reach
                        // UrlClickSpan.
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                    }

                    @Override
                    public void onSendCode(PhoneVerifyDialog dialog, String wrappedPhone, String phone) {
                        // The result arrives later through smsEventHandler, not as a return value
                        // here.
                        SMSSDK.getVerificationCode(wrappedPhone, phone);
                        // 保存登录手机号
                        SharedPreferences.Editor edit =
                                getSharedPreferences(AppPaths.settingName, MODE_PRIVATE).edit();
                        // The phone is stored whether or not the code request later succeeds;
                        // apply writes in the background.
                        edit.putString(AppPaths.phoneName, phone);
                        edit.apply();
                    }

                    @Override
                    public void onBindPhone(PhoneVerifyDialog dialog, String wrappedPhone, String phone, String code) {
                        DialogHolder task = CommonUtils.createProgressDialog(LoginActivity.this);
                        PhoneLoginTask loginTask = new PhoneLoginTask(LoginActivity.this, wrappedPhone, phone, code);
                        task.callback = loginTask;
                        loginTask.startTask(task);
                    }

                    @Override
                    public void onCloseClick(PhoneVerifyDialog dialog) {
                        WXEntryActivity.requestAuth(LoginActivity.this, new LoginWxCallback(LoginActivity.this));
                    }

                    @Override
                    public void showToast(String message) {
                        LoginActivity.this.showToast(message);
                    }
                });

        // 向短信验证平台注册事件返回
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    /**
     * Only code-request events are handled. Reading handler into a local keeps the null check and
     * the send on the same object even if onDestroy clears the field in between.
     */
    public EventHandler smsEventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                Handler h = handler;
                if (h == null) {
                    return;
                }
                if (result == SMSSDK.RESULT_COMPLETE) {
                    // Success sends what 0 (DEFAULT_CODE); failure sends what 1 with the SDK's
                    // data as obj, which handleMessage shows via toString.
                    h.sendEmptyMessage(0);
                } else {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = data;
                    h.sendMessage(msg);
                }
            }
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that runs this field initializer,
     * which is the thread constructing the activity.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DEFAULT_CODE) {
                loginDialog.startCountdown();
                showToast(StringDecoder.decodeString(-4622113827121L));
            } else {
                // Routes through the dialog listener, whose showToast calls this activity's
                // showToast.
                loginDialog.listener.showToast(msg.obj.toString());
            }
        }
    };

    /**
     * Makes a blocking OkHttp call, so it must run off the main thread. Android rejects network
     * calls on the main thread. The file name is the MD5 of the URL bytes inside AppPaths.imgDir.
     * If that file already exists, the method returns without downloading and leaves the memory
     * cache untouched. For example, a second call with the same URL does nothing. An empty URL is
     * ignored.
     */
    public static void downloadAndCacheImage(LoginActivity that, String url) {
        if (!TextUtils.isEmpty(url)) {
            String middleName = MD5Utils.encryptionMD5(url.getBytes());

            File f = new File(AppPaths.imgDir, middleName);
            if (!f.exists()) {
                // 联网加载
                OkHttpClient client = new OkHttpClient().newBuilder().build();
                Request request = new Request.Builder()
                        .url(url)
                        .get()
                        .build();

                Bitmap bitmap = null;
                // Try-with-resources closes the response. Any failure, including a decode or save
                // error, is printed and swallowed.
                try (Response response = client.newCall(request).execute()) {
                    InputStream inputStream = response.body().byteStream();

                    bitmap = BitmapFactory.decodeStream(inputStream);
                    // Saved as JPEG at quality 80, under the file name computed above.
                    CommonUtils.saveBitmap(bitmap, f, Bitmap.CompressFormat.JPEG, 80);
                    // 内存缓存
                    BitmapCache.bitmapCache.put(MD5Utils.encryptionMD5(url.getBytes()), bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering stops further SDK callbacks, and removing queued messages keeps pending
        // results from touching the dialog after destruction.
        SMSSDK.unregisterEventHandler(smsEventHandler);
        handler.removeCallbacksAndMessages(null);
        // With the field null, afterEvent returns early for any result that arrives late.
        handler = null;
    }

}
