/*
 * Loads the current wallpaper in loadInBackground, crops a band from its middle, and shows the
 * result in the design activity's preview image. onError shows an error image instead.
 */
package unnamed;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

public class WallpaperLoadTask implements CallbackTask.Callback2 {
    public final WidgetDesignActivity designActivity;

    public WallpaperLoadTask(WidgetDesignActivity widgetDesignActivity) {
        this.designActivity = widgetDesignActivity;
    }

    @Override
    public Object loadInBackground(Object[] paramArrayOfObject) {
        Bitmap bitmap = null;
        Void[] paramArrayOfVoid = (Void[]) paramArrayOfObject;
        Drawable drawable = WallpaperManager.getInstance(App.appContext).getDrawable();
        if (drawable != null) {
            Bitmap bitmap2 = ((BitmapDrawable) drawable).getBitmap();
            int height = bitmap2.getHeight();
            int width = bitmap2.getWidth();
            int i = height / 2;
            // The band is full width and half the height, centred vertically: for a height of
            // 2000, i is 1000, so rows 500 to 1499 are kept.
            bitmap = Bitmap.createBitmap(bitmap2, 0, i - (i / 2), width, i);
        }
        // With no wallpaper drawable the result is null, and onFinish passes that null on to the
        // preview.
        return bitmap;
    }

    @Override
    public void onError(Exception exc) {
        this.designActivity.previewImage.setImageResource(R.drawable.img_wallpaper_error);
    }

    @Override
    public void onFinish(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        this.designActivity.previewImage.setImageBitmap(bitmap);
    }

    @Override
    public void onStart() {
    }
}
