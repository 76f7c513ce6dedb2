/*
 * Sizes and places a child view below an AppBarLayout header inside a CoordinatorLayout.
 * Subclasses pick the header from the child's dependencies through findFirstDependency.
 * onMeasureChild gives the child the space's height plus the header's scroll range minus the
 * header's height, and layoutChild puts it under the header's bottom, raised by getOverlapOffset.
 * Without a header, the CoordinatorLayout measures and lays out the child itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

public abstract class ViewOffsetHeaderBehavior extends CoordinatorBehavior<View> {
    /**
     * Scratch rectangles reused by each layoutChild call, so layout allocates none; their contents
     * hold only within one call.
     */
    public final Rect tempRect = new Rect();
    public final Rect outRect = new Rect();
    /**
     * Distance from the header's bottom to the child's placed top before the overlap shift; reset
     * to 0 when no header is found.
     */
    public int childOffset = 0;
    /**
     * Upper bound of the overlap; while it is 0, getOverlapOffset returns 0.
     */
    public int maxOffset;

    public ViewOffsetHeaderBehavior() {
    }

    public ViewOffsetHeaderBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /** The header among the child's dependencies, or null when there is none. */
    public abstract AppBarLayout findFirstDependency(List<View> views);

    /**
     * Computes ratio = 1 + topOffset / (totalScrollRange - preScrollRange), scales it by maxOffset
     * and clamps to 0..maxOffset. Example: range 200, pre-scroll 0 and offset -50 give 0.75, so
     * with maxOffset 40 the overlap is 30. A view that is not an AppBarLayout gives 0.
     */
    public final int getOverlapOffset(View view) {
        if (maxOffset != 0) {
            float overlapRatioForOffset = 0f;

            if (view instanceof AppBarLayout) {
                AppBarLayout appBarLayout = (AppBarLayout) view;
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // Both values are read by name through LibraryAccess.call and cast to int; the top
                // offset stays 0 unless the header uses AppBarLayout.Behavior.
                int preScrollRange = (int) LibraryAccess.call(appBarLayout, "getDownNestedPreScrollRange");
                CoordinatorLayout.LayoutParams appBarLayoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                CoordinatorLayout.Behavior appBarBehavior = appBarLayoutParams.getBehavior();

                int appBarTopOffset = 0;
                if (appBarBehavior instanceof AppBarLayout.Behavior) {
                    appBarTopOffset = (int) LibraryAccess.call(appBarBehavior, "getTopBottomOffsetForScrollingSibling");
                }

                // The ratio is computed only when there is no pre-scroll range or the range plus
                // offset exceeds it, and a remaining range of 0 gives 0 without dividing.
                if ((preScrollRange == 0 || ((totalScrollRange + appBarTopOffset) > preScrollRange))) {
                    totalScrollRange -= preScrollRange;
                    if (totalScrollRange == 0) {
                        overlapRatioForOffset = 0;
                    } else {
                        overlapRatioForOffset = 1.0f + (float) appBarTopOffset / (float) totalScrollRange;
                    }
                }
            }

            return MathUtils.Int.clamp((Float.valueOf(overlapRatioForOffset * (float) maxOffset)).intValue(), 0, maxOffset);
        }
        return 0;
    }

    /**
     * Places the child by its gravity in a slot whose top is the header's bottom plus the top
     * margin, then raises it by the overlap; layoutDirection resolves START and END.
     */
    @Override
    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {

        List<View> dependencies = parent.getDependencies(child);
        // The subclass picks the header among the dependencies.
        View dependency = findFirstDependency(dependencies);

        // First let lay the child out
        if (dependency != null) {
            final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            final Rect available = tempRect;
            // The slot is as tall as the parent less top margin, bottom padding and bottom margin;
            // for example, parent 1000, header bottom 200 and no margins or padding give top 200
            // and bottom 1200.
            available.set(
                    parent.getPaddingLeft() + lp.leftMargin,
                    dependency.getBottom() + lp.topMargin,
                    parent.getWidth() - parent.getPaddingRight() - lp.rightMargin,
                    parent.getHeight() + dependency.getBottom()
                            - parent.getPaddingBottom() - lp.bottomMargin);

            final WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
            if (parentInsets != null && parent.getFitsSystemWindows()
                    && !child.getFitsSystemWindows()) {
                // If we're set to handle insets but this child isn't, then it has been measured as
                // if there are no insets. We need to lay it out to match horizontally.
                available.left += parentInsets.getSystemWindowInsetLeft();
                available.right -= parentInsets.getSystemWindowInsetRight();
            }

            final Rect out = outRect;
            // Without a gravity, the child goes to the start and top of the slot.
            final int absoluteGravity = lp.gravity == Gravity.NO_GRAVITY ? Gravity.START | Gravity.TOP : lp.gravity;
            Gravity.apply(
                    absoluteGravity,
                    child.getMeasuredWidth(),
                    child.getMeasuredHeight(),
                    available,
                    out,
                    layoutDirection);

            final int overlap = getOverlapOffset(dependency);
            // Left and right stay as placed; only the vertical edges move up by the overlap.
            child.layout(out.left, out.top - overlap, out.right, out.bottom - overlap);
            childOffset = out.top - dependency.getBottom();
        } else {
            // If we don't have a dependency, let the parent lay it out
            parent.onLayoutChild(child, layoutDirection);
            childOffset = 0;
        }
    }

    /**
     * Measures only children with MATCH_PARENT or WRAP_CONTENT height; a fixed height or no header
     * returns false, so the CoordinatorLayout measures the child itself.
     */
    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec,
                                  int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final int childLpHeight = child.getLayoutParams().height;
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            final List<View> dependencies = parent.getDependencies(child);
            final AppBarLayout header = findFirstDependency(dependencies);

            if (header != null) {
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                if (availableHeight > 0) {
                    // When the header fits system windows, the top and bottom system-window insets
                    // are added to the space.
                    if (header.getFitsSystemWindows()) {
                        final WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
                        if (parentInsets != null) {
                            availableHeight += parentInsets.getSystemWindowInsetTop()
                                    + parentInsets.getSystemWindowInsetBottom();
                        }
                    }
                } else {
                    // If the measure spec doesn't specify a size, use the current height
                    availableHeight = parent.getHeight();
                }

                // Example: space 1000, scroll range 150 and header height 200 give 950, which
                // MATCH_PARENT uses exactly and WRAP_CONTENT as an upper bound.
                final int height = availableHeight + header.getTotalScrollRange()
                        - header.getMeasuredHeight();
                final int heightMeasureSpec = childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                        ?
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                        :
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
                parent.onMeasureChild(
                        child,
                        parentWidthMeasureSpec,
                        widthUsed, heightMeasureSpec, heightUsed);

                // Return true so that CoordinatorLayout doesn't measure the child
                return true;
            }
        }
        return false;
    }
}
