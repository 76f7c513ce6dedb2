/*
 * Adapts Drawable alpha to an android.util.Property, so animators can read it through getAlpha and
 * write it through setAlpha. ALPHA is a single shared instance to pass to them.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {
    public static final Property<Drawable, Integer> ALPHA = new DrawableAlphaProperty();

    public final WeakHashMap<Drawable, Integer> alphaCache = new WeakHashMap<>();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    public Integer get(Drawable drawable) {
        return drawable.getAlpha();
    }

    @Override
    public void set(Drawable drawable, Integer value) {
        drawable.setAlpha(value);
    }
}
