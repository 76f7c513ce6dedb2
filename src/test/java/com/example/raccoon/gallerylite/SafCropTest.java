/*
 * Drives SafActivity as the system would: its first launch must request an image document, the
 * picker's answer is fed back with receiveResult, and the crop request it then starts is both
 * inspected and run as a real CropActivity. TestMediaStore supplies the content URI that the
 * picker returns, so the cropper's decode goes through the content resolver to a real PNG. The
 * cancelled case checks the other branch of the same result handling.
 */
package com.example.raccoon.gallerylite;

import static com.example.raccoon.gallerylite.TestMediaStore.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.example.raccoon.gallerylite.activity.CropActivity;
import com.example.raccoon.gallerylite.activity.SafActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import unnamed.ParcelableSettings;

/**
 * The pickers' default path (use_saf): the system document picker's image is cropped in SAF mode,
 * read through the content resolver, and the crop's 329 goes back; a cancelled pick just closes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SafCropTest {
    public final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pickedDocumentIsCroppedInSafMode() throws Exception {
        // A 60×40 PNG listed in folder "a"; its URI is what the picker's answer hands back.
        Uri image = TestMediaStore.install().addImage(new File(app.getCacheDir(), "a/doc.png"), 60, 40, 1, "a");
        ParcelableSettings settings = new ParcelableSettings();
        Intent start = new Intent(app, SafActivity.class).putExtra("CROP_CONFIG_KEY", settings);
        // setup() runs create, start and resume, so the document request must already be queued
        // when the next line looks for it.
        SafActivity saf = Robolectric.buildActivity(SafActivity.class, start).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(saf).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        shadowOf(saf).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        ShadowActivity.IntentForResult crop = shadowOf(saf).getNextStartedActivityForResult();
        assertTrue(crop.intent.getBooleanExtra("SAF_MODE_KEY", false));
        // assertSame requires the very settings instance from the start intent, not just an equal
        // one.
        assertSame(settings, crop.intent.getParcelableExtra("CROP_CONFIG_KEY"));
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        // The bitmap is decoded off the main thread; waitFor idles the main looper until it is
        // set.
        waitFor(() -> cropper.bitmap != null);
        // A width of 60 shows the full image came back through TestMediaStore.openFile.
        assertEquals(60, cropper.bitmap.getWidth());

        Intent cropped = new Intent().putExtra("INTENT_CROP_FILE_PATH", "/x.png");
        // The crop's result is answered to the crop intent; SafActivity must pass the code and the
        // intent on as they are, then finish.
        shadowOf(saf).receiveResult(crop.intent, 329, cropped);
        assertEquals(329, shadowOf(saf).getResultCode());
        assertSame(cropped, shadowOf(saf).getResultIntent());
        assertTrue(saf.isFinishing());
    }

    @Test
    public void cancelledPickClosesWithoutCrop() {
        // No CROP_CONFIG_KEY is given here, so the cancel path must work without settings.
        SafActivity saf = Robolectric.buildActivity(SafActivity.class, new Intent(app, SafActivity.class)).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(saf).getNextStartedActivityForResult();
        shadowOf(saf).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // A null here means nothing was started after the cancelled pick.
        assertNull(shadowOf(saf).getNextStartedActivityForResult());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(saf).getResultCode());
        assertTrue(saf.isFinishing());
    }
}
