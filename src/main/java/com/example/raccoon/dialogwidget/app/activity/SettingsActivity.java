/*
 * Hosts the app's settings screen: a PreferenceFragmentCompat that inflates setting_preferences
 * and stores its values in the shared-preferences file named by AppPaths.settingName. A single
 * fragment instance listens to every preference. Click keys are routed to web links, clipboard
 * copies, the system notification settings, a cache-clean task or a version check. Three toggle
 * keys go through onPreferenceChange, which writes their booleans to that same file. loadIcon
 * passes each preference to a CallbackTask so a fetched image can be applied to that preference.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.CacheCleanTask;
import unnamed.CallbackTask;
import unnamed.CommonUtils;
import unnamed.DialogHolder;
import unnamed.ListenerHolder;
import androidx.preference.PreferenceFragmentCompat;
import unnamed.PreferenceImageCallback;
import androidx.preference.PreferenceManager;
import unnamed.AppPaths;
import unnamed.VersionCheckTask;
import unnamed.VersionListener;

public class SettingsActivity extends AppBaseActivity
{
    /**
     * Each call builds a new CallbackTask whose PreferenceImageCallback is bound to this one
     * preference, so every icon is handled by its own task.
     */
    public static void loadIcon(Preference preference,String url){
        new CallbackTask<>(new PreferenceImageCallback(preference)).execute(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews()
    {
        // The toolbar's back arrow just finishes the activity, the same as the system back action.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        // replace, rather than add, removes any fragment already in the settings container first,
        // so only one SettingsFragment is shown there.
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        transaction
          .replace(R.id.settings,new SettingsFragment());
        transaction.commit();
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void onBtnClick(View view)
    {

    }

    @Override
    public int getToolbarId()
    {
        return R.id.toolbar;
    }

    @Override
    public boolean isStatusBarDark()
    {
        return true;
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.activity_settings;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * One listener object serves all preferences; both callbacks dispatch on the preference key.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener,Preference.OnPreferenceChangeListener
    {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState,String rootKey)
        {
            // Name, mode and data store are set before setPreferencesFromResource. That way the
            // inflated entries read and write the AppPaths.settingName file, the same file
            // onPreferenceChange writes to.
            getPreferenceManager().setSharedPreferencesName(AppPaths.settingName);
            PreferenceManager manager=getPreferenceManager();
            manager.setSharedPreferencesMode(Context.MODE_PRIVATE);
            // A null data store makes the preferences persist through the named SharedPreferences
            // file, not a custom store.
            manager.setPreferenceDataStore(null);
            // Every key looked up below must exist in this XML; findPreference returns null for a
            // missing key and the following setter call would throw.
            setPreferencesFromResource(R.xml.setting_preferences,rootKey);

            Preference urlPref=findPreference("super_negative_one_screen");
            urlPref.setOnPreferenceClickListener(this);
            Preference clear_cache=findPreference("clear_cache");
            clear_cache.setOnPreferenceClickListener(this);
            loadIcon(urlPref,"http://image.coolapk.com/apk_logo/2019/0316/21/icon-208942-o_1d639rjur9okqq4ahpb973sq-uid-659145@320x320.png");

            Preference pure_write=findPreference("friend_pure_write");
            pure_write.setOnPreferenceClickListener(this);
            loadIcon(pure_write,"http://image.coolapk.com/apk_logo/2020/0120/11/pm-sam-big-148884-o_1dv0gln6i1b7d1agu7motfm12ajr-uid-435200@512x512.png");

            Preference silent=findPreference("friend_silent");
            silent.setOnPreferenceClickListener(this);
            loadIcon(silent,"http://pp.myapp.com/ma_icon/0/icon_52483857_1576163730/256");

            Preference colorCapture=findPreference("friend_color_capture");
            colorCapture.setOnPreferenceClickListener(this);
            loadIcon(colorCapture,"http://image.coolapk.com/apk_logo/2020/0131/15/ic_launcher-231885-o_1dvt9pako1f9e1q3rmi0r9pgcrr-uid-2679471@192x192.png");

            Preference baiMiao=findPreference("friend_bai_miao");
            baiMiao.setOnPreferenceClickListener(this);
            loadIcon(baiMiao,"http://pp.myapp.com/ma_icon/0/icon_52575445_1569636272/256");

            Preference softCircle=findPreference("friend_soft_circle");
            softCircle.setOnPreferenceClickListener(this);
            loadIcon(softCircle,"http://image.coolapk.com/apk_logo/2020/0509/16/256-77703-o_1e7s9ret916sdpqgoec1n9m1scvr-uid-3573335@256x256.png");

            // These keys only get click handling and no icon.
            Preference qq=findPreference("qq");
            qq.setOnPreferenceClickListener(this);
            Preference qq_group=findPreference("qq_group");
            qq_group.setOnPreferenceClickListener(this);
            Preference qq_email=findPreference("qq_email");
            qq_email.setOnPreferenceClickListener(this);
            Preference privacy_policy=findPreference("privacy_policy");
            privacy_policy.setOnPreferenceClickListener(this);
            Preference user_agreement=findPreference("user_agreement");
            user_agreement.setOnPreferenceClickListener(this);
            Preference check_version=findPreference("check_version");
            check_version.setOnPreferenceClickListener(this);
            Preference hideNotification=findPreference("keep_service_notification");
            hideNotification.setOnPreferenceClickListener(this);
            Preference green_group=findPreference("greed_group");
            green_group.setOnPreferenceClickListener(this);
            // The three toggles use the change listener instead, so their new value is seen and
            // written in onPreferenceChange.
            Preference saf=findPreference("use_saf");
            saf.setOnPreferenceChangeListener(this);
            Preference service=findPreference("keep_service");
            service.setOnPreferenceChangeListener(this);
            Preference double_click=findPreference("double_click");
            double_click.setOnPreferenceChangeListener(this);

            Preference app_version=findPreference("app_version");
            // Setting the summary in code overrides any summary given in the XML for this entry.
            app_version.setSummary("会话微件 v4.0.3_20201028");
            app_version.setOnPreferenceClickListener(this);
        }

        @Override
        public boolean onPreferenceClick(Preference preference)
        {
            // Only the preferences registered above reach this method, and each was found by its
            // key, so the switch never gets a null key.
            String key=preference.getKey();
            switch (key)
            {
                case "privacy_policy":{
                    BuiltInWebActivity.open("https://github.com/sample-dev/DialogWidget/blob/master/PrivacyPolicy.md");
                    break;
                }
                case "user_agreement":{
                    BuiltInWebActivity.open("https://github.com/sample-dev/DialogWidget/blob/master/UserAgreement.md");
                    break;
                }
                case "super_negative_one_screen":{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.coolapk.com/apk/com.example.xf.negativeonescreen.pro")));
                    break;
                }
                case "friend_pure_write":{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.coolapk.com/apk/com.drakeet.purewriter")));
                    break;
                }
                case "friend_silent":{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.coolapk.com/apk/com.lijianqiang12.silent")));
                    break;
                }
                case "friend_color_capture":{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.coolapk.com/apk/com.wizeyes.colorcapture")));
                    break;
                }
                case "friend_bai_miao":{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.coolapk.com/apk/com.uzero.baimiao")));
                    break;
                }
                case "friend_soft_circle":{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.coolapk.com/apk/com.rsyuan.softcircle")));
                    break;
                }
                case "qq_email":{
                    // The three contact entries copy a string resource to the clipboard through
                    // copyToClipboard, which also shows a toast.
                    copyToClipboard(getActivity().getResources().getString(R.string.app_email));
                    break;
                }
                case "qq":{
                    copyToClipboard(getActivity().getResources().getString(R.string.app_qq));
                    break;
                }
                case "qq_group":{
                    copyToClipboard(getActivity().getResources().getString(R.string.qq_app_group));
                    break;
                }
                case "app_version":{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.coolapk.com/apk/com.example.raccoon.dialogwidget")));
                    break;
                }
                case "keep_service_notification":{
                    String packageName=App.appContext.getPackageName();
                    int packageUid = App.appContext.getApplicationInfo()
                      .uid;
                    // The package is sent under the platform extra and again under the app_package
                    // and app_uid keys, which older system settings screens read instead.
                    Intent intent=new Intent()
                      .setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                      .putExtra("android.provider.extra.APP_PACKAGE", packageName)
                      .putExtra("android.provider.extra.CHANNEL_ID", packageUid)
                      .putExtra("app_package", packageName)
                      .putExtra("app_uid", packageUid);

                    startActivity(intent);
                    break;
                }
                case "greed_group":{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://green-android.org")));
                    break;
                }
                case "clear_cache":{
                    // The task is stored as the dialog holder's callback before executeTask, so
                    // the holder already refers to the task when it starts.
                    DialogHolder holder=CommonUtils.createProgressDialog(getContext());
                    CacheCleanTask task=new CacheCleanTask(this);
                    holder.callback=task;
                    task.executeTask(holder);
                    break;
                }
                case "check_version":{
                    // The holder is enabled and carries a VersionListener bound to this fragment;
                    // VersionCheckTask receives the same holder for both of its arguments.
                    ListenerHolder holder=new ListenerHolder();
                    holder.listener=new VersionListener(this);
                    holder.enabled=true;

                    new CallbackTask<>(new VersionCheckTask(holder,holder)).execute();
                    break;
                }
            }
            // true is returned for every key, including ones no case matches, so each click counts
            // as handled.
            return true;
        }

        @Override
        public boolean onPreferenceChange(Preference preference,Object newValue)
        {
            // Opens the same file name and mode set on the PreferenceManager above, so these
            // writes and the inflated preferences share one store.
            final SharedPreferences sp= App.appContext.getSharedPreferences(AppPaths.settingName,Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor=sp.edit();
            // The cast requires newValue to be a Boolean; each toggle is stored under its own key,
            // which matches the case label.
            boolean isCheck=(Boolean)newValue;
            String key=preference.getKey();
            switch (key){
                case "use_saf":{
                    editor.putBoolean("use_saf",isCheck);
                    break;
                }
                case "keep_service":{
                    editor.putBoolean("keep_service",isCheck);
                    break;
                }
                case "double_click":{
                    editor.putBoolean("double_click",isCheck);
                    break;
                }
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background; no result is waited for.
            editor.apply();
            // Returning true accepts the change, so the preference also persists newValue to the
            // same file; both writes store the same value.
            return true;
        }

        public final void copyToClipboard(String text)
        {
            // The clip's label is "text", and the toast repeats the copied value after a fixed
            // prefix.
            ClipboardManager cmb=(ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text",text));
            Toast.makeText(App.appContext, "已复制: "+text, Toast.LENGTH_SHORT).show();
        }

        /**
         * Collects the absolute paths of regular files directly inside the given directory, with
         * no recursion. For a directory holding a.txt and a subfolder b, the list has only the
         * path of a.txt. A path that does not exist yields an empty list. The fragment argument is
         * only checked for null.
         */
        public static List listFilePaths(SettingsFragment settingsFragment, File file)
        {
            Objects.requireNonNull(settingsFragment);
            List<String> list=new ArrayList<>();
            if (file.exists())
                for (File file1:file.listFiles())
                    if (file1.isFile())
                        list.add(file1.getAbsolutePath());
            return list;
        }
    }
}
