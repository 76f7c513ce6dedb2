package com.example.raccoon.dialogwidget.widget.remoteview.image;

import static com.example.raccoon.gallerylite.TestMediaStore.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.example.raccoon.gallerylite.TestMediaStore;
import com.example.raccoon.gallerylite.activity.CropActivity;
import com.example.raccoon.gallerylite.activity.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import unnamed.ParcelableSettings;
import unnamed.WidgetType;

/**
 * B20: an image picked in the gallery is cropped to the IMAGE widget's 800:1422 shape, saved, and
 * shown by the placed widget; P_SITE_LOGO and DORAEMON draw their texts, sizes and image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageWidgetsTest {
    public final Application app = RuntimeEnvironment.getApplication();

    /** Places a widget of this kind as a launcher would and returns it, stored, for its settings. */
    public AppWidget place(WidgetType type) {
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(FrameWorkWidget.class, R.layout.appwidget_doraemon);
        AppWidget widget = new AppWidget();
        widget.setAppWidgetId(id);
        widget.setAppWidgetType(type.index);
        widget.save();
        return widget;
    }

    /** Redraws the widget the way a design change does, and returns what the launcher shows. */
    public View redraw(AppWidget widget) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget.getAppWidgetId());
    }

    @Test
    public void galleryCropsAnImageThatTheImageWidgetShows() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestMediaStore store = TestMediaStore.install();
        File photo = new File(app.getCacheDir(), "camera/photo.png");
        store.addImage(photo, 300, 200, 1, "camera");
        store.addImage(new File(app.getCacheDir(), "shots/shot.png"), 50, 50, 2, "shots");
        // The settings the IMAGE widget's picker row (ImagePickItem) sends.
        ParcelableSettings settings = new ParcelableSettings();
        settings.title = new File(app.getFilesDir(), "img").getPath();
        settings.width = 800;
        settings.height = 1422;
        settings.ratio = 800f / 1422;
        Intent pick = new Intent(app, GalleryActivity.class).putExtra("CROP_CONFIG_KEY", settings);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick).setup().get();
        waitFor(() -> gallery.imageAdapter != null && gallery.dirAdapter != null);
        assertEquals(2, gallery.imageAdapter.getCount());
        assertEquals(2, gallery.dirAdapter.getCount());
        // Folders come by name, so the first is "camera", with one image.
        gallery.dirList.performItemClick(null, 0, 0);
        waitFor(() -> gallery.imageAdapter.getCount() == 1);
        gallery.gridView.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult crop = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(photo.getPath(), crop.intent.getStringExtra("INTENT_IMAGE_PATH"));

        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        waitFor(() -> cropper.bitmap != null);
        cropper.onMenuItemClick(new RoboMenuItem(R.id.action_crop));
        waitFor(cropper::isFinishing);
        assertEquals(329, shadowOf(cropper).getResultCode());
        Intent result = shadowOf(cropper).getResultIntent();
        shadowOf(gallery).receiveResult(crop.intent, 329, result);
        assertEquals(329, shadowOf(gallery).getResultCode());
        String path = result.getStringExtra("INTENT_CROP_FILE_PATH");
        assertEquals(settings.title, new File(path).getParent());
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(200, saved.getHeight());
        assertEquals(800f / 1422, saved.getWidth() / 200f, 0.01);

        AppWidget widget = place(WidgetType.IMAGE);
        widget.getWidgetStyle().setImgScaleType(ImageView.ScaleType.CENTER_INSIDE.ordinal());
        widget.getWidgetStyle().setImgPath(path);
        widget.getWidgetStyle().update(widget.getWidgetStyle().getId());
        ImageView shown = redraw(widget).findViewById(R.id.iv_image_view);
        assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap().sameAs(saved));
    }

    @Test
    public void siteLogoDrawsItsTextsAtItsSize() {
        AppWidget logo = place(WidgetType.P_SITE_LOGO);
        logo.getWidgetFeature().setpSiteLeftText("Git");
        logo.getWidgetFeature().update(logo.getWidgetFeature().getId());
        logo.getWidgetStyle().setpSiteFontSize(30);
        logo.getWidgetStyle().update(logo.getWidgetStyle().getId());
        View view = redraw(logo);
        TextView left = view.findViewById(R.id.widget_pr_left), right = view.findViewById(R.id.widget_pr_right);
        assertEquals("Git", left.getText().toString());
        assertEquals("微件", right.getText().toString());
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, app.getResources().getDisplayMetrics());
        assertEquals(px, right.getTextSize(), 0.5);
    }

    @Test
    public void doraemonDrawsItsTextSizeAndImage() throws Exception {
        File face = new File(app.getCacheDir(), "face.png");
        TestMediaStore.writeImage(face, 30, 30);
        AppWidget doraemon = place(WidgetType.DORAEMON);
        doraemon.getWidgetFeature().setChatContent("你好");
        doraemon.getWidgetFeature().update(doraemon.getWidgetFeature().getId());
        doraemon.getWidgetStyle().setImgPath(face.getPath());
        doraemon.getWidgetStyle().setDoraemonFontSize(18);
        doraemon.getWidgetStyle().update(doraemon.getWidgetStyle().getId());
        View view = redraw(doraemon);
        TextView chat = view.findViewById(R.id.tv_chip_text_text);
        assertEquals("你好", chat.getText().toString());
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, app.getResources().getDisplayMetrics());
        assertEquals(px, chat.getTextSize(), 0.5);
        ImageView photo = view.findViewById(R.id.ll_doraemon_container);
        assertEquals(30, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }
}
