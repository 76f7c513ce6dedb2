package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.badge.BadgeDrawable;

public class DrawableBinder
{
    public static void bindDrawable(BadgeDrawable drawable, View view, FrameLayout layout)
    {
        Rect bounds = new Rect();
        // The bounds copy the view's drawing rect.
        view.getDrawingRect(bounds);

        drawable.setBounds(bounds);

        // The drawable keeps the view and the layout by weak references only.
        drawable.updateBadgeCoordinates(view, layout);

        drawable.invalidateSelf();
    }
}
