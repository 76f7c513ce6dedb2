/*
 * Routes view bounds and transition-alpha access to one ViewHelperImpl picked once by Android
 * version, and exposes them as animatable Property objects.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

/**
 * 兼容处理
 */
public class ViewHelper
{

    public static ViewHelperImpl viewImpl;

    /**
     * Runs when the class first loads; API 29 and up, API 23 to 28, and older versions each get
     * their own implementation.
     */
    static
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            viewImpl = new ViewHelperImplApi29();
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            viewImpl = new ViewHelperImplApi23();
        }
        else
        {
            viewImpl = new ViewHelperImplBase();
        }
    }

    /**
     * 设置显示范围
     */
    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom)
    {
        viewImpl.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public static float getTransitionAlpha(View view)
    {
        return viewImpl.getTransitionAlpha(view);
    }

    /**
     * 动画属性
     */
    public static final Property<View, Float> TRANSLATION_ALPHA = new Property<View, Float>
            (Float.class, "translationAlpha")
    {
        @Override
        public Float get(View object)
        {
            // Both get and set go through viewImpl, so an animator uses the same version-specific
            // path as direct calls.
            return ViewHelper.getTransitionAlpha(object);
        }

        @Override
        public void set(View object, Float value)
        {
            viewImpl.setTransitionAlpha(object, value);
        }
    };

    /**
     * 动画属性
     */
    private static final Property<View, Rect> CLIP_BOUNDS = new Property<View, Rect>(Rect.class,
            "clipBounds")
    {
        @Override
        public Rect get(View object)
        {
            // Reads and writes the view's clip rectangle directly, with no version switch.
            return object.getClipBounds();
        }

        @Override
        public void set(View object, Rect value)
        {
            object.setClipBounds(value);
        }
    };
}
