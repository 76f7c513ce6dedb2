/*
 * Config row that picks and crops a background image for the widget being designed. A click checks
 * login and sets this page as the widget page's result listener. It then fills crop settings and
 * starts SafActivity or GalleryActivity for request 432. Only result code 329 is applied: the
 * cropped file path becomes the style's background image, the bubble colour turns transparent, the
 * style is updated under its own id and the widget view is refreshed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.gallerylite.activity.GalleryActivity;
import com.example.raccoon.gallerylite.activity.SafActivity;

public class BackgroundPickerItem extends BaseConfigPage implements View.OnClickListener {

    public BackgroundPickerItem(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    /**
     * Must match in startActivityForResult and onActivityResult; a result under any other request
     * code is ignored.
     */
    private static final int REQ_CHOOSE_BACKGROUND_IMAGE = 432;

    @Override
    public void bindView(View layout) {
        layout.findViewById(R.id.picker_for_bg).setOnClickListener(this);
        setChipText("设置背景图");
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        if (request == REQ_CHOOSE_BACKGROUND_IMAGE) {
            // Any other result code changes nothing, and data is read only on this path.
            if (result == 329) {
                final String cropPath = data.getStringExtra("INTENT_CROP_FILE_PATH");
                // Static field of WidgetDesignActivity, so that screen must have filled it before
                // the result arrives.
                AppWidget w1 =
                        WidgetDesignActivity.appWidget;

                WidgetStyle style = w1.getWidgetStyle();

                style.setImgBgPath(cropPath);
                // Alpha 00 makes the bubble colour fully transparent over the new image.
                style.setBubbleColor("#00ffffff");
                style.update(style.getId());
                sendRemoteViewUpdate();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.picker_for_bg) {
            if (!PayResultActivity.Helpers.checkLoginAndEnableViews(getHostContext())) return;

            ((WidgetPage.ClickOwner) host).widgetPage.resultListener = this;

            ParcelableSettings crop = new ParcelableSettings();
            crop.avatarVisible = false;
            crop.bubbleVisible = false;
            crop.width = 800;
            crop.height = 1422;
            // title carries the output directory for the crop, and the fallback below fills it
            // when picturesDir is empty.
            crop.title = AppPaths.picturesDir;

            Fragment popperFragment = getFragment();
            SharedPreferences sp =
                    App.appContext.getSharedPreferences(AppPaths.settingName, Context.MODE_PRIVATE);
            // Defaults to true, so SafActivity is used unless the preference was saved as false.
            boolean useSaf = sp.getBoolean("use_saf", true);
            Context context = popperFragment.getContext();
            // fall back to the app's own pictures directory when no output directory is set
            if (TextUtils.isEmpty(crop.title)) {
                crop.title = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        .getAbsolutePath();
            }
            Intent intent = new Intent();
            if (useSaf) {
                intent.setClass(popperFragment.getContext(), SafActivity.class);
            } else {
                intent.setClass(popperFragment.getContext(), GalleryActivity.class);
            }
            intent.putExtra("CROP_CONFIG_KEY", crop);

            popperFragment.startActivityForResult(intent, REQ_CHOOSE_BACKGROUND_IMAGE);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.picker_for_bg;
    }
}
