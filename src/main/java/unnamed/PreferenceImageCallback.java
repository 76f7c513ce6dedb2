/*
 * Supplies a Preference's icon through CallbackTask. loadInBackground uses a cached image in
 * AppPaths.imgDir, named after the preference key. If there is none, it downloads the image from
 * the first URL with OkHttp, saves it as a PNG and wraps it in a drawable. onFinish then sets that
 * drawable as the icon. Exceptions are printed and yield null, which CallbackTask routes to
 * onError, which is empty, so the icon stays unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.preference.Preference;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class PreferenceImageCallback implements CallbackTask.Callback2 {

    public final Preference preference;

    public PreferenceImageCallback(Preference preference) {
        this.preference = preference;
    }

    @Override
    public Object loadInBackground(Object[] objects) {
        // The cast holds when the task runs with String parameters, so the varargs arrive as a
        // String[]; only index 0 is read.
        String[] urls = (String[]) objects;
        Drawable drawable = null;
        try {
            File imgFile = new File(AppPaths.imgDir, preference.getKey());
            // An existing cache file is reused as is and never re-downloaded.
            if (!imgFile.exists()) {
                OkHttpClient client = new OkHttpClient().newBuilder().build();
                Request request = new Request.Builder().url(urls[0]).build();
                Bitmap bitmap;
                // try-with-resources closes the response once the body stream has been decoded.
                try (Response response = client.newCall(request).execute()) {
                    bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                }
                PayResultActivity.Helpers.saveBitmapAsPng(bitmap, AppPaths.imgDir, preference.getKey());
                drawable = new BitmapDrawable(App.appContext.getResources(), bitmap);
            }
            else {
                // A file that cannot be decoded gives a null bitmap rather than an exception.
                @SuppressWarnings("UnnecessaryLocalVariable") String path = imgFile.getAbsolutePath();
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                drawable = new BitmapDrawable(App.appContext.getResources(), bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    @Override
    public void onFinish(Object o) {

        Drawable drawable = (Drawable) o;
        preference.setIcon(drawable);

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(Exception e) {

    }
}
