/*
 * Deletes cached files that no saved record still points to, running as a task behind a loading
 * dialog. onPreExecute shows the dialog. doInBackground gathers every file path under five cache
 * folders and drops the paths still referenced by widget styles, RSS previews, the login head
 * image and left chat data. It then deletes the rest, publishing one progress line per file, which
 * onProgressUpdate shows in the dialog. The returned count reaches onFinish, which shows it in a
 * toast.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.app.activity.SettingsActivity;
import com.example.raccoon.dialogwidget.widget.db.LeftChatData;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;
import com.example.raccoon.dialogwidget.widget.db.RSSItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.utils.MD5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class CacheCleanTask implements TaskCallback {

    public final SettingsActivity.SettingsFragment activity;

    public CacheCleanTask(SettingsActivity.SettingsFragment activity) {
        this.activity = activity;
    }

    public void executeTask(DialogHolder<Void, Integer> task) {
        task.execute();
    }

    @Override
    public void onPreExecute(LoadingDialog dialog) {
        dialog.messageView.setText("\u6b63\u5728\u67e5\u5230\u7f13\u5b58\u6570\u636e...");
        dialog.show();
    }

    @Override
    public Object doInBackground(DialogHolder task, Object[] params) {
        // Paths are plain strings, so each exclusion below works only if the stored path is
        // spelled exactly as listFilePaths returns it; ArrayList.remove(Object) also drops just
        // the first equal entry.
        ArrayList<String> filePaths = new ArrayList<>();
        filePaths.addAll(SettingsActivity.SettingsFragment.listFilePaths(activity,new File(AppPaths.cacheDir)));//缓存目录内全部文件
        filePaths.addAll(SettingsActivity.SettingsFragment.listFilePaths(activity,new File(AppPaths.imgDir)));//图片缓存文件夹内全部文件
        filePaths.addAll(SettingsActivity.SettingsFragment.listFilePaths(activity,new File(AppPaths.rssDir)));//rss缓存文件夹内全部文件
        filePaths.addAll(SettingsActivity.SettingsFragment.listFilePaths(activity,new File(AppPaths.headDir)));
        filePaths.addAll(SettingsActivity.SettingsFragment.listFilePaths(activity,new File(AppPaths.picturesDir)));
        for (WidgetStyle widgetStyle : LitePal.findAll(WidgetStyle.class)) {
            //找出当前正在使用的背景图片
            filePaths.remove(widgetStyle.getImgBgPath());
            //找出当前正在使用的前景图片
            filePaths.remove(widgetStyle.getImgPath());
        }
        //排除RSSItem预览图的缓存文件
        for (RSSItem rssItem : LitePal.findAll(RSSItem.class)) {
            if (TextUtils.isEmpty(rssItem.getPreviewImg()))continue;
            // An RSS preview file is named by the MD5 of the image URL's bytes inside rssDir, so
            // that name is rebuilt here to find it in the list.
            String fileName = MD5Utils.encryptionMD5(rssItem.getPreviewImg().getBytes());
            filePaths.remove(AppPaths.rssDir+File.separator+fileName);
        }
        //再排除用户头像(LoginInfo)的缓存文件
        LoginInfo loginInfo = LitePal.findFirst(LoginInfo.class);
        if (loginInfo != null) {
            if (!TextUtils.isEmpty(loginInfo.getWxHeadImgUrl())){
                // The head image file lives in imgDir under the MD5 of its URL, rebuilt the same
                // way.
                String fileName = MD5Utils.encryptionMD5(loginInfo.getWxHeadImgUrl().getBytes());
                filePaths.remove(AppPaths.imgDir+File.separator+fileName);
            }
        }
        //最后排除LeftChatData的imgPath
        List<LeftChatData> leftChatDataList = LitePal.findAll(LeftChatData.class);
        for (LeftChatData leftData:leftChatDataList){
            filePaths.remove(leftData.getImgPath());
        }
        SystemClock.sleep(500);
        for (int run = 0; run < filePaths.size(); run++) {
            // The message arguments are the total and the 1-based index, e.g. with 3 paths the
            // loop publishes 3 and 1, then 3 and 2, then 3 and 3.
            task.publishProgress(new String[]{String.format("\u53d1\u73b0%s\u4e2a\u7f13\u5b58\u6587\u4ef6\uff0c\u6b63\u5728\u5220\u9664\u7b2c%s\u4e2a", filePaths.size(), run + 1)});
            // Each path leaves the bitmap cache (keyed by the MD5 of the path) as well as disk.
            BitmapCache.bitmapCache.remove(MD5Utils.encryptionMD5(filePaths.get(run).getBytes()));
            new File(filePaths.get(run)).delete();
        }
        // The count is the size of the list, not the number of delete() calls that returned true.
        return filePaths.size();
    }

    @Override
    public void onProgressUpdate(LoadingDialog dialog, String... messages) {
        // Only the first message is shown, and each publishProgress call in doInBackground sends
        // exactly one.
        String status = messages[0];
        dialog.messageView.setText(status);
    }

    @Override
    public void onError(int code, String message, String detail) {

    }

    @Override
    public void onFinish(Object result) {
        // result is the Integer returned by doInBackground.
        Toast.makeText(activity.getContext(), "\u6e05\u7406" + (Integer) result + "\u4e2a\u6587\u4ef6", Toast.LENGTH_LONG).show();
    }
}
