package com.example.raccoon.gallerylite.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted inside the view with a crop frame over it, used by both crop screens
 * (CropActivity and the picker's ImageEditActivity). The frame is kept in bitmap pixels: dragging
 * inside it moves it, dragging a corner resizes it. A ratio above 0 (width / height) holds the
 * frame to that shape; 0 leaves it free. getCropBitmap cuts the framed part at full resolution.
 */
public class CropImageView extends View {
    public Bitmap bitmap;
    public float ratio;
    public final RectF cropRect = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float scale, offsetX, offsetY, lastX, lastY;
    /** 0 to 3: the corner being dragged (left-top, right-top, right-bottom, left-bottom); 4: move; -1: none. */
    public int dragMode = -1;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** A new bitmap gets a new frame: the largest centred one the ratio allows. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetFrame();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        resetFrame();
    }

    public void resetFrame() {
        if (bitmap != null) {
            float w = bitmap.getWidth(), h = bitmap.getHeight();
            if (ratio > 0) {
                w = Math.min(w, h * ratio);
                h = w / ratio;
            }
            cropRect.set((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2,
                    (bitmap.getWidth() + w) / 2, (bitmap.getHeight() + h) / 2);
        }
        invalidate();
    }

    /** The framed part of the bitmap; null while there is no bitmap. */
    public Bitmap getCropBitmap() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(cropRect.left));
        int top = Math.max(0, Math.round(cropRect.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(cropRect.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(cropRect.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
        offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // Dim what falls outside the frame, then outline the frame.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        canvas.drawRect(0, 0, bw, cropRect.top, paint);
        canvas.drawRect(0, cropRect.bottom, bw, bh, paint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, paint);
        canvas.drawRect(cropRect.right, cropRect.top, bw, cropRect.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 / scale);
        canvas.drawRect(cropRect, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || scale == 0) {
            return false;
        }
        float x = (event.getX() - offsetX) / scale, y = (event.getY() - offsetY) / scale;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float reach = 24 * getResources().getDisplayMetrics().density / scale;
            float[] cx = {cropRect.left, cropRect.right, cropRect.right, cropRect.left};
            float[] cy = {cropRect.top, cropRect.top, cropRect.bottom, cropRect.bottom};
            dragMode = cropRect.contains(x, y) ? 4 : -1;
            for (int i = 0; i < 4; i++) {
                if (Math.abs(x - cx[i]) < reach && Math.abs(y - cy[i]) < reach) {
                    dragMode = i;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragMode == 4) {
            float dx = Math.max(-cropRect.left, Math.min(bitmap.getWidth() - cropRect.right, x - lastX));
            float dy = Math.max(-cropRect.top, Math.min(bitmap.getHeight() - cropRect.bottom, y - lastY));
            cropRect.offset(dx, dy);
            invalidate();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragMode >= 0) {
            resizeTo(x, y);
            invalidate();
        }
        lastX = x;
        lastY = y;
        return dragMode >= 0;
    }

    /** Moves the dragged corner to (x, y) with the opposite corner fixed, inside the bitmap. */
    public void resizeTo(float x, float y) {
        boolean left = dragMode == 0 || dragMode == 3, top = dragMode == 0 || dragMode == 1;
        float fx = left ? cropRect.right : cropRect.left, fy = top ? cropRect.bottom : cropRect.top;
        float maxW = left ? fx : bitmap.getWidth() - fx, maxH = top ? fy : bitmap.getHeight() - fy;
        float min = Math.min(32, Math.min(bitmap.getWidth(), bitmap.getHeight()));
        float w = Math.max(min, Math.min(maxW, left ? fx - x : x - fx));
        float h = Math.max(min, Math.min(maxH, top ? fy - y : y - fy));
        if (ratio > 0) {
            w = Math.min(w, maxH * ratio);
            h = w / ratio;
        }
        cropRect.set(left ? fx - w : fx, top ? fy - h : fy, left ? fx : fx + w, top ? fy : fy + h);
    }
}
