/*
 * Checks for a newer release by fetching the store page with Jsoup and taking the text of its
 * first .list_app_info element as the version name. onStart shows a checking toast,
 * loadInBackground does the fetch and records when it ran, and onFinish either offers an update
 * dialog whose button opens the store page through ConfirmClickListener or reports being up to
 * date. The toasts and the dialog appear only when the owner holder has a listener, which must be
 * a VersionListener.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.VersionData;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.Date;
import java.util.Objects;

/**
 * @Description: check new version
 */
public class VersionCheckTask implements CallbackTask.Callback2 {
    public static final String STORE_PAGE = "https://www.coolapk.com/apk/com.example.raccoon.dialogwidget";

    /**
     * Only owner's listener is read in this class; dialogHelper is checked for null and handed to
     * the confirm listener.
     */
    public final ListenerHolder owner;
    public final ListenerHolder dialogHelper;

    public VersionCheckTask(ListenerHolder self, ListenerHolder dialogHelper) {
        this.owner = self;
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onStart() {
        Logger.logger.info("start check");
        if (owner.listener!=null){
            // Cast and null check fail fast if the listener is not a VersionListener.
            Objects.requireNonNull((VersionListener) owner.listener);
            Toast.makeText(App.appContext, "正在检查最新版本...",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Object loadInBackground(Object[] args) {
        VersionData versionData = new VersionData();
        Connection document = Jsoup.connect(STORE_PAGE);
        try {
            // get performs the HTTP request and parses the page; selectFirst yields null when no
            // element has that class, and then the returned data has no version name while the
            // check date is still stored.
            Element appInfoElement = document.get().selectFirst(".list_app_info");
            if (appInfoElement != null) {
                //obtain version name
                String versionName = appInfoElement.text();
                versionData.setVersionName(versionName);
            }
        } catch(IOException e1) {
            e1.printStackTrace();
            return null;
        }
        //record data
        SharedPreferences preferences = App.appContext.getSharedPreferences(AppPaths.settingName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stores when the last completed check ran, as epoch milliseconds; apply writes it
        // asynchronously.
        editor.putLong("SP_KEY_VERSION_CHECK_DATE", new Date().getTime());
        editor.apply();
        return versionData;
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onFinish(Object result) {
        VersionData versionData = (VersionData) result;
        if (owner.listener!=null){
            VersionListener contextHolder = (VersionListener) owner.listener;
            // Whether the fetched version counts as new is decided inside VersionData.
            if (versionData.isHashNewVersion()){
                Context context = contextHolder.host.requireContext();
                Objects.requireNonNull(dialogHelper);
                AlertDialogBuilderHolder.BaseDialog builderHolder = new AlertDialogBuilderHolder.BaseDialog(context);
                // The message ends with "v" followed by the fetched version name.
                String message = StringHelper.newBuilder("\uD83C\uDF89\uD83C\uDF89发现新版本\n\nv").append(versionData.getVersionName()).toString();
                AlertController.AlertParams params = builderHolder.params;
                params.mMessage = message;
                ConfirmClickListener confirmListener = new ConfirmClickListener(dialogHelper, context);
                params.mPositiveButtonText = "去更新";
                params.mPositiveButtonListener = confirmListener;
                builderHolder.show();
            }else{
                Toast.makeText(App.appContext, "已是最新版",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * "去更新": opens the store page that the check read.
     */
    public static class ConfirmClickListener implements DialogInterface.OnClickListener {
        public final ListenerHolder holder;
        public final Context context;

        public ConfirmClickListener(ListenerHolder holder, Context context) {
            this.holder = holder;
            this.context = context;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // FLAG_ACTIVITY_NEW_TASK lets the store page open even when context is not an
            // Activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
