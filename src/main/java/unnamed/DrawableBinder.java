package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class DrawableBinder
{
    public static void bindDrawable(ViewDrawable drawable, View view, FrameLayout layout)
    {
        Rect bounds = new Rect();
        // The bounds copy the view's drawing rect.
        view.getDrawingRect(bounds);

        drawable.setBounds(bounds);

        // Weak references keep this drawable from holding the view or the layout alive.
        drawable.viewRef =
                new WeakReference<>(view);

        drawable.layoutRef =
                new WeakReference<>(layout);

        drawable.attachTargets();

        drawable.invalidateSelf();
    }
}
