/*
 * Loads the current system wallpaper in the background and shows its middle band in the theme
 * screen's preview image, or a default drawable when loading fails.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.ThemeActivity;

public class WallpaperCropTask implements CallbackTask.Callback2 {
	
	public final ThemeActivity activity;
	
	public WallpaperCropTask(ThemeActivity activity) {
		super();
		this.activity = activity;
		
	}

	@Override
	public Object loadInBackground(Object... MgrParams) {
		WallpaperManager wpMgr = WallpaperManager.getInstance(App.appContext);
		Drawable wpDwb = wpMgr.getDrawable();
		Bitmap mapBg = null;
		if (wpDwb != null) {
			Bitmap bmpBg = ((BitmapDrawable) wpDwb).getBitmap();
			int fullHeight = bmpBg.getHeight();
			int fullWidth = bmpBg.getWidth();
			int midHeight = fullHeight / 2;
			// Keeps the full width and the middle half of the height. For a 1000-pixel-tall
			// wallpaper, midHeight is 500 and the crop starts at row 250, covering rows 250 to
			// 749.
			mapBg = Bitmap.createBitmap(bmpBg, 0, midHeight - midHeight / 2, fullWidth, midHeight);
			
		}
		
		return mapBg;
		
	}

	@Override
	public void onError(Exception Arr2) {
		activity.previewImage.setImageResource(R.drawable.default_preview);
		
	}

	@Override
	public void onFinish(Object oArr) {
		// When there is no wallpaper drawable, the result is null, and setting it clears the
		// preview image.
		Bitmap viewWidth = (Bitmap) oArr;
		activity.previewImage.setImageBitmap(viewWidth);
		
	}

	@Override
	public void onStart() {
		
	}

}
