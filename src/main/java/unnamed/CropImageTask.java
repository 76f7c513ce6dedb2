/*
 * Crops the image shown in an ImageEditActivity as a background task behind a loading dialog,
 * saves it as a JPEG in the edit output directory, and returns the saved path to the calling
 * activity. start only calls execute on the given DialogHolder. The callbacks show the dialog,
 * crop and save, and then report success or an error on the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.torlemex.raccoon.lib.imagepickerlite.ui.ImageEditActivity;

import java.io.File;
import java.util.Date;

/**
 * 裁剪图片
 */
public class CropImageTask implements TaskCallback {

    public final ImageEditActivity activity;

    public CropImageTask(ImageEditActivity activity) {
        this.activity = activity;
    }

    public void start(DialogHolder<Void, File> task) {
        task.execute();
    }

    @Override
    public void onPreExecute(LoadingDialog dialog) {
        dialog.messageView.setText("裁剪图片中...");
        dialog.show();
    }

    @Override
    public Object doInBackground(DialogHolder task, Object[] params) {
        Bitmap bitmap = activity.cropImageView.getCropBitmap();
        File imgFile = new File(activity.editParams.outputDir, new Date().getTime() + ".jpg");
        // Quality is 80 on a 0 to 100 scale. onFinish casts this return value to File and treats
        // null as failure.
        return CommonUtils.saveBitmap(bitmap, imgFile, Bitmap.CompressFormat.JPEG, 80);
    }

    @Override
    public void onProgressUpdate(LoadingDialog dialog, String... progress) {
        // Only the first progress string is shown. An empty varargs call would throw
        // ArrayIndexOutOfBoundsException.
        String str = progress[0];
        dialog.messageView.setText(str);
    }

    @Override
    public void onError(int errCode, String errorTitle, String errorMsg) {
        Toast.makeText(activity, errorTitle + "  " + errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish(Object o) {
        File result = (File) o;
        if (result != null) {
            // The caller must read the absolute path with exactly the EDITED_IMAGE_PATH extra key.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("EDITED_IMAGE_PATH", result.getAbsolutePath()));
            activity.finish();
        } else {
            Toast.makeText(activity, "失败", Toast.LENGTH_SHORT).show();
        }
    }
}
