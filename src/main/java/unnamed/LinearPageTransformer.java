/*
 * Applies a ViewPager2.PageTransformer from a page-change callback, giving each laid-out child its
 * offset from the current scroll position. It does nothing until listener is set, and page
 * selection and scroll-state events are ignored.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

public final class LinearPageTransformer extends ViewPager2.OnPageChangeCallback
{

    public final LinearLayoutManager layoutManager;
    public ViewPager2.PageTransformer listener;

    public LinearPageTransformer(LinearLayoutManager layoutManager)
    {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // Without a transformer, scrolling passes through with no view changes.
        if (listener == null)
            return;

        // Each view gets its adapter position minus position, minus the scroll fraction. For
        // example, position 2, positionOffset 0.25 and a view at 3 give 0.75.
        float negativeTransf = -positionOffset;
        for (int i = 0; i < layoutManager.getChildCount(); i++)
        {
            View view = layoutManager.getChildAt(i);
            if (view == null)
            {
                // A null child means the child count and the children disagree, which is treated
                // as a broken state rather than skipped.
                throw new IllegalStateException(String.format(Locale.US, "LayoutManager returned" + " a null child at pos %d/%d while transforming " + "pages", i, layoutManager.getChildCount()));
            }
            int currPos = layoutManager.getPosition(view);
            int offset = currPos - position;
            float relativeOffset = negativeTransf + (float) offset;
            // The settled page gets 0, pages to its left negative values and pages to its right
            // positive ones.
            listener.transformPage(view, relativeOffset);
        }
    }

    @Override
    public void onPageSelected(int position)
    {

    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }
}
