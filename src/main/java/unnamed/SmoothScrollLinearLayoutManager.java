/*
 * LinearLayoutManager whose smooth scrolls use a scroller with a fixed per-pixel speed tied to
 * screen density.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {
    public SmoothScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        // 覆写 calculateSpeedPerPixel，调整平滑滚动的速度
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel: at 400 dpi each pixel takes 0.25 ms, so 1000
                // pixels take about 250 ms. Denser screens get less time per pixel.
                return 100f / (float) displayMetrics.densityDpi;
            }
        };
        // The target tells the scroller which item to bring into view; startSmoothScroll then runs
        // it.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }


}
