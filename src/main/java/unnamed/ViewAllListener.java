package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;

/**
 * "查看全部" of the first-run update dialog: opens the app's store page, which lists every
 * version's changes. version_code is not saved, so the dialog shows again on the next start.
 */
public class ViewAllListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ViewAllListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.coolapk.com/apk/com.example.raccoon.dialogwidget")));
    }
}
