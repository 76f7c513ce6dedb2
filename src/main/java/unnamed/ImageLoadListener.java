package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.torlemex.raccoon.lib.imagepickerlite.ui.ImageEditActivity;

/**
 * Told which image of the picker's grid was tapped.
 */
public interface ImageLoadListener {

    /**
     * Opens ImageEditActivity on the image with the extras the picker was started with (its
     * EditParams among them), then closes the picker. The editor's result (RESULT_OK with
     * EDITED_IMAGE_PATH) goes straight to the picker's caller.
     */
    default void onImagePicked(Activity picker, Uri uri) {
        Intent intent = new Intent(picker, ImageEditActivity.class);
        intent.putExtras(picker.getIntent());
        intent.putExtra("EDIT_IMAGE_URI", uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        picker.startActivity(intent);
        picker.finish();
    }
}
