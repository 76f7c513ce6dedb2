package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.torlemex.raccoon.lib.imagepickerlite.ui.ImageEditActivity;

/**
 * 加载图片: decodes the image to edit (at most 1080 by 1920) and puts it in the crop view,
 * dropping any rotation or flip. A failed load closes the editor, since there is nothing to crop.
 */
public class LoadImageTask implements TaskCallback {

    public final ImageEditActivity activity;
    public final Uri uri;

    public LoadImageTask(ImageEditActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onPreExecute(LoadingDialog dialog) {
        dialog.messageView.setText("加载图片中...");
        dialog.show();
    }

    @Override
    public Object doInBackground(DialogHolder task, Object[] params) {
        return BitmapUtil.decodeUri(activity, uri, 1080, 1920);
    }

    @Override
    public void onProgressUpdate(LoadingDialog dialog, String... progress) {
        dialog.messageView.setText(progress[0]);
    }

    @Override
    public void onError(int errCode, String errorTitle, String errorMsg) {
        Toast.makeText(activity, errorTitle + "  " + errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish(Object o) {
        if (o != null) {
            activity.cropImageView.setBitmap((Bitmap) o);
        } else {
            Toast.makeText(activity, "加载图片异常", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
