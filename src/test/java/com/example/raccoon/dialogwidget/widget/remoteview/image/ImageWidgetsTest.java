/*
 * Robolectric tests, with native graphics so that bitmaps decode and compare by real pixels, for
 * widgets that draw images and sized texts. A widget is placed, its stored feature or style row is
 * changed with update by id, and it is redrawn through FrameWorkWidget. What the launcher shows is
 * then read from the shadow AppWidgetManager. The gallery test chains designer, gallery and crop
 * screens. It hands each screen's result intent back by hand to the screen that started it, using
 * the same result code at every step.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.image;

import static com.example.raccoon.gallerylite.TestMediaStore.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.example.raccoon.gallerylite.TestMediaStore;
import com.example.raccoon.gallerylite.activity.CropActivity;
import com.example.raccoon.gallerylite.activity.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import unnamed.AppPaths;
import unnamed.WidgetType;

import start.HomeScreen;
import start.StartedServices;

/**
 * B20: an image picked in the gallery from the IMAGE widget's designer is cropped to its 800:1422
 * shape, saved, and shown by the placed widget; P_SITE_LOGO and DORAEMON draw their texts, sizes and image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageWidgetsTest {
    public final Application app = RuntimeEnvironment.getApplication();

    /** Binds a widget of this kind as a launcher would and returns it, stored, for its settings. */
    public AppWidget place(WidgetType type) {
        // Every test uses widget id 7, and each test places exactly one widget, so the fixed id
        // never clashes within a test.
        return HomeScreen.place(7, type);
    }

    /** Redraws the widget the way a design change does, and returns what the launcher shows. */
    public View redraw(AppWidget widget) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
        // The update may post work to the main looper, so the looper is idled before the drawn
        // view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget.getAppWidgetId());
    }

    @Test
    public void galleryCropsAnImageThatTheImageWidgetShows() throws Exception {
        // Robolectric reports ungranted permissions as denied, so the permission is granted before
        // any screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The gallery rather than the system picker, as the settings' use_saf switch chooses.
        app.getSharedPreferences(AppPaths.settingName, 0).edit().putBoolean("use_saf", false).commit();
        // The two images sit in different folders, which is why both the image count and the
        // folder count are 2 below.
        TestMediaStore store = TestMediaStore.install();
        File photo = new File(app.getCacheDir(), "camera/photo.png");
        // This 300 by 200 image is the one that gets cropped; its height of 200 is kept in the
        // saved file.
        store.addImage(photo, 300, 200, 1, "camera");
        store.addImage(new File(app.getCacheDir(), "shots/shot.png"), 50, 50, 2, "shots");
        AppWidget widget = place(WidgetType.IMAGE);
        ActivityController<WidgetDesignActivity> design = Robolectric.buildActivity(WidgetDesignActivity.class,
                new Intent(app, WidgetDesignActivity.class).putExtra("AW_PROVIDER_WIDGET_DATA", widget)).setup();
        WidgetDesignActivity designer = design.get();
        shadowOf(Looper.getMainLooper()).idle();
        designer.findViewById(R.id.image_pick_item_click_btn).performClick();
        // This request is kept so that the gallery's result can later be delivered against it.
        ShadowActivity.IntentForResult pick = shadowOf(designer).getNextStartedActivityForResult();

        // A copy, as a real start hands over: the gallery reuses its intent to start the crop.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, new Intent(pick.intent)).setup().get();
        // The adapters are filled off the main thread, so the test polls until both exist.
        waitFor(() -> gallery.imageAdapter != null && gallery.dirAdapter != null);
        assertEquals(2, gallery.imageAdapter.getCount());
        assertEquals(2, gallery.dirAdapter.getCount());
        // Folders come by name, so the first is "camera", with one image.
        gallery.dirList.performItemClick(null, 0, 0);
        // Choosing the folder reloads the image adapter with that folder's single image.
        waitFor(() -> gallery.imageAdapter.getCount() == 1);
        gallery.gridView.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult crop = shadowOf(gallery).getNextStartedActivityForResult();
        // The crop screen receives the chosen file's path under this extra.
        assertEquals(photo.getPath(), crop.intent.getStringExtra("INTENT_IMAGE_PATH"));

        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        // The crop screen loads its bitmap asynchronously, so the crop action waits for it.
        waitFor(() -> cropper.bitmap != null);
        cropper.onMenuItemClick(new RoboMenuItem(R.id.action_crop));
        waitFor(cropper::isFinishing);
        // The crop's result code is checked here and then relayed unchanged through the gallery to
        // the designer.
        assertEquals(329, shadowOf(cropper).getResultCode());
        shadowOf(gallery).receiveResult(crop.intent, 329, shadowOf(cropper).getResultIntent());
        assertEquals(329, shadowOf(gallery).getResultCode());
        // The designer receives the gallery's result intent; idling then runs whatever the
        // designer posted while handling it.
        shadowOf(designer).receiveResult(pick.intent, 329, shadowOf(gallery).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Closed, so its receiver leaves the app-wide local broadcaster.
        design.pause().stop().destroy();

        // Saved in the app's image folder at the crop frame's 800:1422 shape, then shown as it is.
        String path = shadowOf(gallery).getResultIntent().getStringExtra("INTENT_CROP_FILE_PATH");
        // The crop file must be written in the app's image folder.
        assertEquals(AppPaths.imgDir, new File(path).getParent());
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(200, saved.getHeight());
        // Worked example: with a height of 200, an 800:1422 shape needs a width of about 200 ×
        // 0.5626 = 112.5. A width of 112 gives 0.56, which is inside the 0.01 tolerance.
        assertEquals(800f / 1422, saved.getWidth() / 200f, 0.01);
        View shown = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget.getAppWidgetId());
        ImageView image = shown.findViewById(R.id.iv_image_view);
        // sameAs compares pixel contents, so the widget must show exactly the saved bitmap.
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(saved));
    }

    @Test
    public void siteLogoDrawsItsTextsAtItsSize() {
        AppWidget logo = place(WidgetType.P_SITE_LOGO);
        logo.getWidgetFeature().setpSiteLeftText("Git");
        // update by id writes the changed feature field to the stored row before the redraw.
        logo.getWidgetFeature().update(logo.getWidgetFeature().getId());
        logo.getWidgetStyle().setpSiteFontSize(30);
        logo.getWidgetStyle().update(logo.getWidgetStyle().getId());
        View view = redraw(logo);
        TextView left = view.findViewById(R.id.widget_pr_left), right = view.findViewById(R.id.widget_pr_right);
        assertEquals("Git", left.getText().toString());
        // The right text is never set, so this is its default.
        assertEquals("微件", right.getText().toString());
        // 30 sp is converted with the display metrics; the half-pixel tolerance absorbs rounding
        // in the drawn size.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, app.getResources().getDisplayMetrics());
        assertEquals(px, right.getTextSize(), 0.5);
    }

    @Test
    public void doraemonDrawsItsTextSizeAndImage() throws Exception {
        File face = new File(app.getCacheDir(), "face.png");
        // A 30-pixel-wide image; that width later identifies it in the widget, as opposed to the
        // default image.
        TestMediaStore.writeImage(face, 30, 30);
        AppWidget doraemon = place(WidgetType.DORAEMON);
        doraemon.getWidgetStyle().setImgPath(face.getPath());
        doraemon.getWidgetStyle().setDoraemonFontSize(18);
        // The designer receives this object through its intent, so it already holds the new path
        // and font size.
        doraemon.getWidgetStyle().update(doraemon.getWidgetStyle().getId());
        // The caption is typed in the designer (设置字幕); the widget is redrawn with it.
        ActivityController<WidgetDesignActivity> designer = Robolectric.buildActivity(WidgetDesignActivity.class,
                new Intent(app, WidgetDesignActivity.class).putExtra("AW_PROVIDER_WIDGET_DATA", doraemon)).setup();
        Launcher.designItem(designer.get(), R.id.tv_widget_text).performClick();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_dialog_input)).setText("你好大雄");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the services that confirming the caption started, so the widget is redrawn with the
        // new text.
        new StartedServices().settle(Duration.ZERO);
        designer.pause().stop().destroy();
        View view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(doraemon.getAppWidgetId());
        TextView chat = view.findViewById(R.id.tv_chip_text_text);
        assertEquals("你好大雄", chat.getText().toString());
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, app.getResources().getDisplayMetrics());
        assertEquals(px, chat.getTextSize(), 0.5);
        ImageView photo = view.findViewById(R.id.ll_doraemon_container);
        // A width of 30 shows that the widget drew the file stored in the style.
        assertEquals(30, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void doraemonWhoseImageFileIsGoneShowsTheDefaultImage() {
        AppWidget doraemon = place(WidgetType.DORAEMON);
        // Nothing is ever written at this path, so the image file is missing when the widget
        // draws.
        doraemon.getWidgetStyle().setImgPath(new File(app.getCacheDir(), "gone.png").getPath());
        doraemon.getWidgetStyle().update(doraemon.getWidgetStyle().getId());
        ImageView photo = redraw(doraemon).findViewById(R.id.ll_doraemon_container);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertNotNull("no image shown", shown);
        // The shown bitmap must match the app's default icon resource pixel for pixel.
        assertTrue(shown.sameAs(BitmapFactory.decodeResource(app.getResources(), R.mipmap.ic_app_icon_default)));
    }
}
