/*
 * Deletes the cached RSS items and preview image files of the widget being designed as a
 * background task behind a loading dialog. startClear runs the task. onPreExecute shows the dialog
 * with a message. doInBackground waits half a second, splits the feature's link string into links,
 * and deletes every stored item for each link with its image, returning how many it found.
 * onFinish refreshes the host's data and toasts that count, and onError toasts the message it
 * gets.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.RSSItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

import java.io.File;
import java.util.List;

import org.litepal.LitePal;

public class RssCacheCleaner implements TaskCallback {
    public final RssSettingItem host;

    public RssCacheCleaner(RssSettingItem host) {
        this.host = host;
    }

    public void startClear(DialogHolder<Void, Integer> loadingDialog) {
        loadingDialog.execute();
    }

    @Override
    public void onPreExecute(LoadingDialog loadingDialog) {
        loadingDialog.messageView.setText("正在删除当前小部件RSS缓存数据...");
        loadingDialog.show();
    }

    @Override
    public Object doInBackground(DialogHolder dialogHolder, Object[] objects) {
        SystemClock.sleep(500);
        WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
        // A missing or empty link string stops the task with a TaskException before any query
        // runs.
        if (TextUtils.isEmpty(feature.getRssLink())) {
            throw new TaskException("未配置RSS源");
        }
        // For example "a/#,,#/b" gives the two links a and b. A string made only of the separator
        // splits to zero entries, because split drops trailing empty strings.
        String[] links = feature.getRssLink().split("/#,,#/");
        if (links.length == 0) {
            throw new TaskException("未配置RSS源");
        }
        int count = 0;
        for (int i = 0, length = links.length; i < length; i++) {
            List<RSSItem> find = LitePal.where("rssLink = ?", links[i]).find(RSSItem.class);
            // The count is taken before deleting, so it is the number of items found for the link.
            count += find.size();
            for (RSSItem rssItem : find) {
                // Items without an image path skip the file step and only have their row removed.
                if (!TextUtils.isEmpty(rssItem.getPreviewImg())) {
                    new File(rssItem.getPreviewImg()).delete();
                }
                rssItem.delete();
            }
        }

        return count;
    }

    @Override
    public void onError(int e, String endPointKey, String msg) {
        Toast.makeText(host.getHostContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish(Object count) {
        host.sendDataUpdate();
        Toast.makeText(host.getHostContext(), "已清理" + count + "条数据", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgressUpdate(LoadingDialog loadingDialog, String... objects) {

    }
}
