/*
 * Lets the user pick and crop a background image for the widget. A click registers this page as
 * the widget page's result listener, builds crop settings and starts either the SAF picker or the
 * gallery activity for a result. onActivityResult stores the returned file path as the style's
 * image, sets the bubble color to zero alpha, saves the style and refreshes the widget. The
 * use_saf preference chooses the picker and defaults to true.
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

public class ImagePickItem extends BaseConfigPage implements View.OnClickListener {

	public ImagePickItem(WidgetPage.PageContext hostContext) {
        super(hostContext);
    }

	@Override
    public void bindView(View view) {
        View clickView = view.findViewById(R.id.image_pick_item_click_btn);
        clickView.setOnClickListener(this);
    }

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 432, the one sent from onClick, together with result code 329 is
        // applied; any other result, including a cancel, leaves the style unchanged.
        if (requestCode == 432 && resultCode == 329) {
            String filePath = data.getStringExtra("INTENT_CROP_FILE_PATH");
            WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
            widgetStyle.setImgPath(filePath);
            widgetStyle.setBubbleColor("#00ffffff");
            widgetStyle.update(widgetStyle.getId());
            sendRemoteViewUpdate();
        }
    }

	@Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.image_pick_item_click_btn) {
            ((WidgetPage.ClickOwner) host).widgetPage.resultListener = this;
            ParcelableSettings settings = new ParcelableSettings();
            settings.bubbleVisible = false;
            settings.avatarVisible = false;
            // CropActivity saves into the folder given as title; subtitle is the file name.
            settings.title = AppPaths.imgDir;
            settings.width = 800;
            settings.height = 1422;
            // The crop frame keeps that shape.
            settings.ratio = (float) settings.width / settings.height;
            
            Fragment fragment = getFragment();
            boolean isUseSaf = App.appContext.getSharedPreferences(AppPaths.settingName,
                                                                   Context.MODE_PRIVATE).getBoolean("use_saf", true);
            Intent intent = new Intent();
            Context context = fragment.getContext();
            // If the image folder path is empty, the app's external pictures directory is used
            // instead.
            if (TextUtils.isEmpty(settings.title)) {
                settings.title = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            }
            if (isUseSaf) {
                intent.setClass(fragment.getContext(), SafActivity.class);
            } else {
                intent.setClass(fragment.getContext(), GalleryActivity.class);
            }
            // The settings travel as a parcelable extra under CROP_CONFIG_KEY, and the request
            // code 432 must match the check in onActivityResult.
            intent.putExtra("CROP_CONFIG_KEY", settings);
            fragment.startActivityForResult(intent, 432);
        }
    }

	@Override
	public int getLayoutId() {
		return R.layout.base_page_image_pick_item;
	}
}
