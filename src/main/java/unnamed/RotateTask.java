/*
 * RotateTask runs as a TaskCallback under a DialogHolder: start calls execute, onPreExecute shows
 * the loading dialog, doInBackground builds the new bitmap off the main thread, and onFinish
 * installs it on the main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.Toast;

import com.torlemex.raccoon.lib.imagepickerlite.ui.ImageEditActivity;

/**
 * Replaces the crop view's image with a transformed copy, so repeated taps add up. Type 1 turns
 * it 90 degrees clockwise, type 2 mirrors it left to right; another type, or no image,
 * changes nothing.
 */
public class RotateTask implements TaskCallback {

    public final ImageEditActivity activity;
    public final int type;

    public RotateTask(ImageEditActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void start(DialogHolder runner) {
        runner.execute();
    }

    @Override
    public void onPreExecute(LoadingDialog dialog) {
        dialog.messageView.setText("处理图片中...");
        dialog.show();
    }

    @Override
    public Object doInBackground(DialogHolder task, Object[] params) {
        Bitmap bitmap = activity.cropImageView.getBitmap();
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // setRotate turns around the origin, but createBitmap shifts the mapped bounds back to
        // zero, so a 400x300 image becomes 300x400.
        if (type == 1) {
            matrix.setRotate(90);
        } else if (type == 2) {
            matrix.setScale(-1, 1);
        } else {
            return null;
        }
        // Filtering is off; a quarter turn or mirror maps pixels exactly. The source bitmap stays
        // in the view until onFinish swaps it.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    @Override
    public void onProgressUpdate(LoadingDialog dialog, String... progress) {
        // Only the first progress string is shown, so each update must pass at least one.
        dialog.messageView.setText(progress[0]);
    }

    @Override
    public void onError(int errCode, String errorTitle, String errorMsg) {
        Toast.makeText(activity, errorTitle + "  " + errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish(Object o) {
        // A null result means no image or an unknown type, and the view keeps its bitmap.
        if (o != null) {
            activity.cropImageView.setBitmap((Bitmap) o);
        }
    }
}
