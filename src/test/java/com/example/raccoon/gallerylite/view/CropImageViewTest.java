package com.example.raccoon.gallerylite.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The crop frame, dragged by a corner or by its body past the image's edges, stays inside the
 * image and keeps its ratio, so the framed part can always be cut.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageViewTest {

    public static void drag(CropImageView view, float x1, float y1, float x2, float y2) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void frameStaysInsideTheImageAndKeepsItsRatio() {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication(), null);
        view.setBitmap(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        view.setRatio(0.5f);
        assertEquals(new RectF(100, 0, 200, 200), view.cropRect);
        // Shown at its own size, so view and image pixels agree.
        view.layout(0, 0, 300, 200);
        view.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));

        drag(view, 200, 200, 400, 400);
        assertEquals(new RectF(100, 0, 200, 200), view.cropRect);
        drag(view, 200, 200, 150, 120);
        assertEquals(new RectF(100, 0, 150, 100), view.cropRect);
        drag(view, 125, 50, -500, 900);
        assertEquals(new RectF(0, 100, 50, 200), view.cropRect);
        Bitmap cut = view.getCropBitmap();
        assertEquals(50, cut.getWidth());
        assertEquals(100, cut.getHeight());
    }
}
