/*
 * Runs the gallery and the editor as two activities in turn: the gallery's start intent carries
 * EditParams, the tapped item's intent is captured and used to build the editor, and the editor's
 * menu actions are fired directly through onMenuItemClick. Each edit is applied in the background,
 * so every step waits on a pixel or a size before the next one starts. The final result intent
 * names the saved file, which is decoded to check its folder and size.
 */
package com.torlemex.raccoon.lib.imagepickerlite;

import static com.example.raccoon.gallerylite.TestMediaStore.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.example.raccoon.gallerylite.TestMediaStore;
import com.torlemex.raccoon.lib.imagepickerlite.ui.ImageEditActivity;
import com.torlemex.raccoon.lib.imagepickerlite.ui.ImageGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import unnamed.EditParams;

/**
 * D4: the picker lists the device's images, opens the tapped one in the editor with the caller's
 * EditParams, and the editor flips, rotates, resets and crops it into the caller's folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickerTest {

    @Test
    public void pickerListsEditsAndReturnsAnImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 40×20 image with columns 0–19 red and 20–39 blue, the only row, in bucket 7.
        Uri image = TestMediaStore.install().addImage(new File(app.getCacheDir(), "camera/a.png"), 40, 20, 7, "camera");
        File outputDir = new File(app.getFilesDir(), "edited");
        // EditParams travels under its class's simple name, carrying the folder the editor must
        // save into.
        Intent start = new Intent(app, ImageGalleryActivity.class)
                .putExtra(EditParams.class.getSimpleName(), new EditParams(outputDir.getPath()));
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, start).setup().get();
        // One child means the background listing has loaded the single image.
        waitFor(() -> gallery.recyclerView.getChildCount() == 1);

        gallery.recyclerView.getChildAt(0).performClick();
        Intent edit = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(image, edit.getParcelableExtra("EDIT_IMAGE_URI"));
        assertTrue(gallery.isFinishing());

        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, edit).setup().get();
        waitFor(() -> editor.cropImageView.getBitmap() != null);
        editor.onMenuItemClick(new RoboMenuItem(R$id.h_rotate_btn));
        // A horizontal flip moves column 39, which is blue, to column 0.
        waitFor(() -> editor.cropImageView.getBitmap().getPixel(0, 0) == Color.BLUE);
        editor.onMenuItemClick(new RoboMenuItem(R$id.rotate_btn));
        // A turn swaps width and height, so 40×20 becomes 20×40.
        waitFor(() -> editor.cropImageView.getBitmap().getWidth() == 20);
        assertEquals(40, editor.cropImageView.getBitmap().getHeight());
        editor.onMenuItemClick(new RoboMenuItem(R$id.reset_btn));
        // Red back at (0,0) shows the reset also undid the flip, not only the turn.
        waitFor(() -> editor.cropImageView.getBitmap().getPixel(0, 0) == Color.RED);

        editor.onMenuItemClick(new RoboMenuItem(R$id.action_crop));
        // Cropping saves in the background and then finishes the editor, so the wait is on
        // isFinishing.
        waitFor(editor::isFinishing);
        ShadowActivity result = shadowOf(editor);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        File saved = new File(result.getResultIntent().getStringExtra("EDITED_IMAGE_PATH"));
        assertEquals(outputDir, saved.getParentFile());
        Bitmap bitmap = BitmapFactory.decodeFile(saved.getPath());
        // 40×20 means the saved image has its original orientation after the reset, and the test
        // expects the whole of it kept.
        assertEquals(40, bitmap.getWidth());
        assertEquals(20, bitmap.getHeight());
    }
}
