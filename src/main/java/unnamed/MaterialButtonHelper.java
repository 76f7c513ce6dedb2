/*
 * Keeps the shapes and strokes of a MaterialButton's background layers in step with the helper's
 * fields. The background is read from layerDrawable. Its first layer is an inset wrapping an inner
 * layer list, whose first item is the ripple shape and second the stroke shape, and a later layer
 * holds the ripple drawable. updateColors restyles strokes from strokeWidth, strokeColor and
 * pressed, and setShapeAppearance pushes a new model into all three pieces. Both skip any piece
 * that is absent because layerDrawable is null or empty.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayResultActivity;
import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

public class MaterialButtonHelper {
    public final MaterialButton button;
    @NonNull
    public ShapeAppearanceModel shapeAppearance;

    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;

    public int cornerRadius;
    public int strokeWidth;

    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTintList;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public LayerDrawable layerDrawable;
    public Drawable rippleDrawable;
    public boolean checkable;

    public boolean pressed = false;
    public boolean checkedState = false;
    public boolean hovered = false;

    public MaterialButtonHelper(MaterialButton button, @NonNull ShapeAppearanceModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Call after changing strokeWidth, strokeColor or pressed. The ripple stroke is set only when
     * a stroke shape exists, since both come from the same inner layer list.
     */
    public final void updateColors() {
        MaterialShapeDrawable strokeShape = getStrokeShape();
        MaterialShapeDrawable ripple = getRippleShape();
        if (strokeShape != null) {
            strokeShape.setStroke(strokeWidth, strokeColor);

            // The ripple shape is stroked with the surface color only when the flag is set
            if (ripple != null) {
                ripple.setStroke(strokeWidth, pressed ? PayResultActivity.Helpers.themeColor(button, R.attr.colorSurface) : Color.TRANSPARENT);
            }
        }
    }

    public void setShapeAppearance(@NonNull ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;

        // Update the shapeAppearance part of each of the objects that derive from it.
        if (getStrokeShape() != null) {
            MaterialShapeDrawable shape = getStrokeShape();
            // The model goes through the drawable's public setter, which also redraws it.
            shape.setShapeAppearanceModel(shapeAppearance);
            shape.invalidateSelf();
        }
        if (getRippleShape() != null) {
            MaterialShapeDrawable shape = getRippleShape();
            shape.setShapeAppearanceModel(shapeAppearance);
            shape.invalidateSelf();
        }
        // The ripple drawable takes the model through the Shapeable interface, and no explicit
        // invalidate is made for it here.
        if (getRippleDrawable() != null) {
            getRippleDrawable().setShapeAppearanceModel(shapeAppearance);
        }
    }

    @Nullable
    public final MaterialShapeDrawable getRippleShape() {
        return getShapeDrawable(true);
    }

    @Nullable
    public final MaterialShapeDrawable getShapeDrawable(boolean forRipple) {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            InsetDrawable rippleDrawable = (InsetDrawable) layerDrawable.getDrawable(0);
            LayerDrawable rippleLayerDrawable = (LayerDrawable) rippleDrawable.getDrawable();
            return (MaterialShapeDrawable) rippleLayerDrawable.getDrawable(forRipple ? 0 : 1);
        }

        return null;
    }

    @Nullable
    public MaterialShapeDrawable getStrokeShape() {
        return getShapeDrawable(false);
    }

    @Nullable
    public Shapeable getRippleDrawable() {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            if (layerDrawable.getNumberOfLayers() > 2) {
                return (Shapeable) layerDrawable.getDrawable(2);
            }

            return (Shapeable) layerDrawable.getDrawable(1);
        }

        return null;
    }
}
