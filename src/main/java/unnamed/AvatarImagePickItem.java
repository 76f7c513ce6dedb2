/*
 * Lets the user pick and crop an avatar image. A click makes this item the page's result listener,
 * builds crop settings and starts either a storage-access picker or the built-in gallery. The
 * "use_saf" preference chooses between them and counts as true when it is unset. The cropped file
 * path that comes back is stored in the widget style, saved, and the widget views are refreshed.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.gallerylite.activity.GalleryActivity;
import com.example.raccoon.gallerylite.activity.SafActivity;

public class AvatarImagePickItem extends BaseConfigPage implements View.OnClickListener {
    public AvatarImagePickItem(WidgetPage.PageContext context) {
        super(context);
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.avatar_image_pick).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 432, the one passed when the picker is started, is accepted, together
        // with result code 329; any other result changes nothing.
        if (requestCode == 432 && resultCode == 329) {
            String path = data.getStringExtra("INTENT_CROP_FILE_PATH");
            Logger.instance.logPath(path);
            WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
            style.setImgPath(path);
            style.update(style.getId());
            sendRemoteViewUpdate();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.avatar_image_pick) {

            // route the activity result back to this item
            ((WidgetPage.ClickOwner) host).widgetPage.resultListener = this;

            // The crop is fixed at 180 by 180 with avatar mode on, and the title field is given a
            // directory path rather than display text.
            ParcelableSettings settings = new ParcelableSettings();
            settings.avatarVisible = true;
            settings.width = 180;
            settings.height = 180;
            settings.title = AppPaths.picturesDir;

            Fragment fragment = getFragment();
            boolean useSaf = App.appContext.getSharedPreferences(AppPaths.settingName, 0)
                    .getBoolean("use_saf", true);
            Context context = fragment.getContext();
            // If AppPaths gives no directory (null or empty), the app-specific external Pictures
            // directory is used instead.
            if (TextUtils.isEmpty(settings.title)) {
                settings.title = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        .getAbsolutePath();
            }
            Intent intent = new Intent();
            if (useSaf) {
                intent.setClass(fragment.getContext(), SafActivity.class);
            } else {
                intent.setClass(fragment.getContext(), GalleryActivity.class);
            }
            intent.putExtra("CROP_CONFIG_KEY", settings);
            // The picker is started from the fragment, not through startForResult as AppPickItem
            // does, and onActivityResult matches the same request code 432.
            fragment.startActivityForResult(intent, 432);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.avatar_image_pick_item;
    }

}
