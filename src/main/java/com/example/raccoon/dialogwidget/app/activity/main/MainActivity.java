/*
 * Runs the app's home screen. On creation it registers a receiver for a demo broadcast and may
 * show a what's-new dialog; initViews then binds the views, and initData fills them, showing a
 * privacy-policy dialog when needed and a horizontal list of widget previews in random order.
 * refreshLoginState reads the first stored LoginInfo row into the nickname and avatar, and it runs
 * again on every resume so the header follows logins made in other screens. Every bound view sends
 * its click to onBtnClick, which picks an action by view id. The flags checked here all come from
 * one private SharedPreferences file named by AppPaths.settingName.
 */
package com.example.raccoon.dialogwidget.app.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.AppBaseActivity;
import com.example.raccoon.dialogwidget.app.activity.LoginActivity;
import com.example.raccoon.dialogwidget.app.activity.ProfileActivity;
import com.example.raccoon.dialogwidget.app.activity.SettingsActivity;
import com.example.raccoon.dialogwidget.app.service.AccountUpdateService;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;
import com.example.raccoon.dialogwidget.widget.service.click.DemoClickManager;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.android.material.snackbar.Snackbar;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

import unnamed.AlertDialogBuilderHolder;
import unnamed.UrlClickableSpan;
import unnamed.VersionSaveListener;
import unnamed.ViewAllListener;
import unnamed.DismissTipListener;
import unnamed.WidgetPreviewAdapter;
import unnamed.ScrollLoadingList;
import unnamed.AppPaths;
import unnamed.PermissionDialog;
import unnamed.WidgetType;
import unnamed.BitmapCache;
import unnamed.PolicyRejectListener;
import unnamed.MainPolicyConfirmListener;

public class MainActivity extends AppBaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public TextView nickView;
    public ImageView avatarView;
    public TextView numberView;

    public RecyclerView recyclerView;

    /**
     * Registered in onCreate and unregistered in onDestroy; keep the pair together, because
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    public DemoReceiver receiver;

    public class DemoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // nextInt(50) yields 0 to 49, so after adding 10 the shown number falls between 10 and
            // 59; the intent's extras are not read.
            int num = new Random().nextInt(50) + 10;
            numberView.setText(num + "");
        }
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public boolean isStatusBarDark() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        receiver = new DemoReceiver();
        IntentFilter filter = new IntentFilter("ACTION_DEMO_UPDATE");
        // Any broadcast with this action string updates numberView, which initViews assigns.
        registerReceiver(receiver, filter);

        SharedPreferences preferences = getSharedPreferences(AppPaths.settingName, Context.MODE_PRIVATE);
        // 104：当前版本号
        if (104 != preferences.getInt("version_code", 0)) {
            AlertDialogBuilderHolder.BaseDialog updateDialog = new AlertDialogBuilderHolder.BaseDialog(this);
            updateDialog.params.mTitle = "更新内容\uD83C\uDF1F";
            // Not cancelable, so the dialog closes only through one of its buttons.
            updateDialog.params.mCancelable = false;
            updateDialog.setMessage(R.string.update);
            updateDialog.params.mNeutralButtonText = "查看全部";
            updateDialog.params.mNeutralButtonListener = new ViewAllListener(this);
            updateDialog.params.mPositiveButtonText = "明白";
            updateDialog.params.mPositiveButtonListener = new VersionSaveListener(this);
            updateDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new PermissionDialog is built on every resume and the instance is not kept.
        new PermissionDialog(this);
        // Re-reading here makes the header current after returning from the login or profile
        // screen.
        refreshLoginState();
    }

    @Override
    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_profile_login:
            case R.id.iv_profile_avatar:
            case R.id.btn_profile_nick:
                // Three views share this branch: a stored LoginInfo row means the user is logged
                // in and goes to the profile; with no row the login screen opens instead.
                LoginInfo info = LitePal.findFirst(LoginInfo.class);
                if (info != null) {
                    Intent intent = new Intent(App.appContext, ProfileActivity.class);
                    // Starting an activity from the application context rather than an activity
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.appContext.startActivity(intent);
                } else {
                    LoginActivity.startLoginActivity();
                }
                break;
            case R.id.btn_main_refresh_manual:
                AlertDialogBuilderHolder.BaseDialog builder = new AlertDialogBuilderHolder.BaseDialog(this);
                builder.params.mTitle = "强制刷新小部件";
                builder.setMessage(R.string.refresh_manual_why);
                builder.params.mPositiveButtonText = "刷新";
                builder.params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FrameWorkWidget.sendUpdateAll();
                    }
                };
                builder.params.mNegativeButtonText = "取消";
                // Only the positive button does work; with a null listener the negative button
                // just closes the dialog.
                builder.params.mNegativeButtonListener = null;
                builder.show();
                break;
            case R.id.btn_main_refresh_demo_left:
            case R.id.btn_main_refresh_demo_right:
                Intent demoIntent = new Intent(App.appContext, DemoClickManager.class);
                // The service receives the clicked view id under "viewId", the only data that
                // tells the left button from the right one.
                demoIntent.putExtra("viewId", v.getId());
                App.appContext.startService(demoIntent);
                break;
            case R.id.item_help:
                Intent putExtra = new Intent()
                        .setAction(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://github.com/exampledev/DialogWidget/blob/master/README.md"));
                // Opens the help page in whichever app handles ACTION_VIEW for that link.
                startActivity(putExtra);
                break;
            case R.id.item_settings:
                Intent settingsIntent = new Intent(App.appContext, SettingsActivity.class);
                settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(settingsIntent);
                break;
            case R.id.item_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "会话微件");
                intent.putExtra(Intent.EXTRA_TEXT, "\uD83E\uDD73会话微件-桌面小部件集合\n" + "下载地址：https://www.coolapk.com/apk/com.example.raccoon.dialogwidget");
                // Wrapping the intent in a chooser makes the system ask for a target each time
                // instead of using a default app.
                intent = Intent.createChooser(intent, "会话微件");
                startActivity(intent);
                break;

        }
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.rv_main_widget);
        nickView = findViewById(R.id.tv_profile_nick);
        numberView = findViewById(R.id.tv_main_refresh_number);

        // Each clickable view registers the activity itself, so all clicks arrive in onBtnClick's
        // switch.
        findViewById(R.id.btn_profile_login).setOnClickListener(this);
        findViewById(R.id.btn_main_refresh_manual).setOnClickListener(this);
        findViewById(R.id.item_help).setOnClickListener(this);
        findViewById(R.id.item_settings).setOnClickListener(this);
        findViewById(R.id.item_share).setOnClickListener(this);
        findViewById(R.id.btn_profile_nick).setOnClickListener(this);
        findViewById(R.id.btn_main_refresh_demo_left).setOnClickListener(this);
        findViewById(R.id.btn_main_refresh_demo_right).setOnClickListener(this);

        avatarView = findViewById(R.id.iv_profile_avatar);
        avatarView.setOnClickListener(this);

        SharedPreferences preferences = getSharedPreferences(AppPaths.settingName, Context.MODE_PRIVATE);
        // A missing key reads as false, so the welcome tip keeps appearing until something stores
        // true under "tip".
        if (!preferences.getBoolean("tip", false)) {
            // 查找可承载 Snackbar 的父布局
            View view = nickView;
            ViewGroup parentGroup = null;
            // Walks upward from nickView. A CoordinatorLayout is taken at once, and a FrameLayout
            // with the content id also ends the walk. Any other FrameLayout is remembered but
            // overwritten by higher ones. For example, nickView inside a LinearLayout inside the
            // content FrameLayout gives the content FrameLayout.
            do {
                if (view instanceof CoordinatorLayout) {
                    parentGroup = (ViewGroup) view;
                    break;
                }
                if (view instanceof FrameLayout) {
                    if (view.getId() == android.R.id.content) {
                        parentGroup = (ViewGroup) view;
                        break;
                    }
                    parentGroup = (ViewGroup) view;
                }
                if (view != null) {
                    ViewParent parent = view.getParent();
                    if (parent instanceof View) {
                        view = (View) parent;
                    } else {
                        view = null;
                    }
                }
            } while (view != null);
            if (parentGroup == null) {
                // Reached only when no CoordinatorLayout or FrameLayout lies between nickView and
                // the root; the exception then propagates out of initViews.
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            // Snackbar.make inflates the bar into parentGroup; show() queues it behind any bar
            // already showing. The action also dismisses the bar after the listener runs.
            Snackbar snackbar = Snackbar.make(parentGroup, "欢迎～\uD83C\uDF89\uD83C\uDF89使用前请先阅读【使用教程】和【了解更多】，以便带来更好的使用体验。", Snackbar.LENGTH_INDEFINITE);
            DismissTipListener dismissTipListener = new DismissTipListener(this, preferences, snackbar);
            snackbar.setAction("了解", dismissTipListener);
            snackbar.show();
        }
    }

    @Override
    public void initData() {
        // 检查隐私政策
        SharedPreferences preferences = getSharedPreferences(AppPaths.settingName, Context.MODE_PRIVATE);
        boolean privateRead = preferences.getBoolean(AppPaths.privateReadKey, false);
        // A missing privacy-read flag counts as unread, so the policy dialog shows until true is
        // stored under that key.
        if (!privateRead) {
            View customView = View.inflate(this, R.layout.dialog_private, null);
            TextView customTV = customView.findViewById(R.id.tv_private);
            String privateText = getString(R.string.private_remind);
            Spannable span;
            if (!TextUtils.isEmpty(privateText)) {
                Spanned spanned = Html.fromHtml(privateText);
                // Only a SpannableStringBuilder result is edited in place; any other Spanned
                // result is dropped, and the raw string, tags included, is shown as plain text.
                if (spanned instanceof SpannableStringBuilder) {
                    span = (SpannableStringBuilder) spanned;
                    URLSpan[] spans = span.getSpans(0, span.length(), URLSpan.class);
                    if (spans != null && spans.length != 0) {
                        // Start and end are read before removeSpan, because a removed span no
                        // longer reports its position. Each URLSpan is then replaced by a
                        // UrlClickableSpan over the same range.
                        for (Object obj : spans) {
                            int spanStart = span.getSpanStart(obj);
                            int spanEnd = span.getSpanEnd(obj);

                            if (obj instanceof URLSpan) {
                                String url = ((URLSpan) obj).getURL();
                                span.removeSpan(obj);
                                ClickableSpan clickableSpan = new UrlClickableSpan(this, url);
                                span.setSpan(clickableSpan, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                } else {
                    span = new SpannableStringBuilder(privateText);
                }
            } else {
                span = new SpannableStringBuilder(privateText);
            }
            customTV.setText(span);
            // Without LinkMovementMethod the TextView would not pass touches to the clickable
            // spans.
            customTV.setMovementMethod(LinkMovementMethod.getInstance());
            AlertDialogBuilderHolder.BaseDialog dialogBuilder = new AlertDialogBuilderHolder.BaseDialog(this);
            // Not cancelable, so the user must either agree or reject.
            dialogBuilder.params.mCancelable = false;
            dialogBuilder.params.mTitle = "隐私政策提示";
            dialogBuilder.params.mView = customView;
            dialogBuilder.params.mPositiveButtonText = "同意并已阅";
            dialogBuilder.params.mPositiveButtonListener = new MainPolicyConfirmListener(this);
            dialogBuilder.params.mNeutralButtonText = "不同意或拒绝";
            dialogBuilder.params.mNeutralButtonListener = new PolicyRejectListener(this);
            dialogBuilder.show();
        }

        // Runs whether or not the policy dialog is showing, because show() does not block this
        // method.
        refreshLoginState();

        // The values are copied into an ArrayList because the list from Arrays.asList is
        // fixed-size, and remove on it would throw UnsupportedOperationException.
        List<WidgetType> list = new ArrayList<>(Arrays.asList(WidgetType.values()));
        list.remove(WidgetType.NULL);
        list.remove(WidgetType.END);
        // Shuffling gives the previews a different order on each launch.
        Collections.shuffle(list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // This call overrides the vertical orientation given to the constructor, so the list
        // scrolls horizontally.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter and ScrollLoadingList receive the same list instance.
        ScrollLoadingList loadingList = new ScrollLoadingList(3, recyclerView, list);
        recyclerView.setAdapter(new WidgetPreviewAdapter(loadingList, list));
    }

    /**
     * Needs nickView and avatarView assigned by initViews; both initData and onResume call it.
     */
    public final void refreshLoginState() {

        LoginInfo loginInfo = LitePal.findFirst(LoginInfo.class);
        if (loginInfo != null) {
            nickView.setText(String.format("Hi~ %s", loginInfo.getUserNick()));
            // Tags later crash reports with the stored user id.
            CrashReport.putUserData(this, "userId", loginInfo.getUserId());
            // The account refresh runs at most once a day (AccountUpdateService checks the date).
            startService(new Intent(this, AccountUpdateService.class));
            String wxHeadImgUrl = loginInfo.getWxHeadImgUrl();
            // A null or empty URL falls back to the default head image; otherwise
            // BitmapCache.loadBitmap receives the head directory and the URL, and its result is
            // shown as is.
            if (!TextUtils.isEmpty(wxHeadImgUrl)) {
                Bitmap bitmap = BitmapCache.loadBitmap(AppPaths.headDir, wxHeadImgUrl);
                avatarView.setImageBitmap(bitmap);
            } else
                avatarView.setImageResource(R.drawable.default_head);
        } else {
            // Logged out: the nickname slot shows a login prompt and the avatar shows the app
            // logo.
            nickView.setText("(点击此处登陆账户)");
            avatarView.setImageResource(R.drawable.logo);

        }
    }

}
