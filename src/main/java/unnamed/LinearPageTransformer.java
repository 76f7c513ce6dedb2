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
        // With no transformer set, the loop is skipped entirely.
        if (listener == null)
            return;

        // Each view gets its Kkkkkkkkkkkkkk value minus position, minus the scroll fraction. For
        // example, position 2, positionOffset 0.25 and a view at 3 give 0.75.
        float negativeTransf = -positionOffset;
        for (int i = 0; i < layoutManager.Wwwwwwww(); i++)
        {
            View view = layoutManager.Wwwwwwwww(i);
            // A null view aborts the whole pass with an exception rather than being skipped.
            if (view == null)
            {
                throw new IllegalStateException(String.format(Locale.US, "LayoutManager returned" + " a null child at pos %d/%d while transforming " + "pages", i, layoutManager.Wwwwwwww()));
            }
            int currPos = layoutManager.Kkkkkkkkkkkkkk(view);
            int offset = currPos - position;
            float relativeOffset = negativeTransf + (float) offset;
            listener.transformPage(view, relativeOffset);
        }
    }

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(int position)
    {

    }

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(int state)
    {

    }
}
