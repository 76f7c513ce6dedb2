/*
 * Lets a collapsing header follow drags that start on it and fling after release.
 * onInterceptTouchEvent watches a gesture until vertical movement passes the touch slop, then
 * claims it. onTouchEvent turns later moves into offset changes through scrollRelative and the
 * subclass's scrollClamped. On release it starts an OverScroller fling that FlingRunnable steps
 * once per animation frame. Both touch paths and the runnable share the pointer id, last Y, drag
 * flag, tracker, scroller and pending runnable, and onFlingFinished settles snap and lift state
 * when motion stops.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Lets the header be dragged and flung directly. The casts below only work if the child is an
 * AppBarLayout whose own behavior is an AppBarLayout.BaseBehavior.
 */
public abstract class HeaderDragBehavior<V extends View> extends CoordinatorBehavior<V> {
    public HeaderDragBehavior() {
    }

    public HeaderDragBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * -1 means no pointer is tracked; set on a down inside a draggable header and cleared on UP or
     * CANCEL.
     */
    public int activePointerId = -1;

    public int lastMotionY;

    public boolean isDragging;

    /**
     * -1 until the first touch event, when the scaled slop is read from the parent's context.
     */
    public int touchSlop = -1;

    public VelocityTracker velocityTracker;

    /**
     * Kept so a new release can cancel a still-running fling before starting another.
     */
    public Runnable flingRunnable;

    public OverScroller scroller;

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        if (touchSlop < 0) touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                // A down outside the header, or one that canDrag refuses, declines the gesture by
                // returning false.
                if (parent.isPointInChildBounds(child, x, y) && canDrag(child)) {
                    lastMotionY = y;
                    activePointerId = ev.getPointerId(0);
                    if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
                } else return false;
                break;
            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = ev.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) return false;

                final int activeY = (int) ev.getY(activePointerIndex);
                // dy is positive when the finger moves up. On the first move past the slop, the
                // slop is subtracted so the header does not jump: last Y 100, current Y 70 and
                // slop 8 give dy 30, reduced to 22.
                int dy = lastMotionY - activeY;

                if (!isDragging) {
                    if (Math.abs(dy) > touchSlop) {
                        isDragging = true;
                        if (dy > 0) {
                            dy -= touchSlop;
                        } else {
                            dy += touchSlop;
                        }
                    }
                }
                if (isDragging) {
                    // The offset is clamped between minus the down-nested scroll range, read by
                    // name through LibraryAccess, and 0. With a top offset of 0 and dy 22, the new
                    // offset is -22.
                    lastMotionY = activeY;
                    // We're being dragged so scroll the ABL
                    scrollRelative(parent, child, dy, -(int) LibraryAccess.call(child, "getDownNestedScrollRange"), 0);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    // Velocity is in pixels per second. The fling starts at the current top offset
                    // and stays between minus the total scroll range and 0.
                    velocityTracker.computeCurrentVelocity(1000);
                    float yvel = velocityTracker.getYVelocity(activePointerId);
                    AppBarLayout appBarLayout = (AppBarLayout) child;
                    int minOffset = -appBarLayout.getTotalScrollRange();
                    if (flingRunnable != null) {
                        child.removeCallbacks(flingRunnable);
                        flingRunnable = null;
                    }

                    if (scroller == null) scroller = new OverScroller(child.getContext());

                    scroller.fling(
                            0,
                            getTopOffset(),
                            0,
                            Math.round(yvel),
                            0,
                            0,
                            minOffset,
                            0);

                    // If the first step already ends the fling, snapping and lift state are
                    // settled at once instead of posting a runnable.
                    if (scroller.computeScrollOffset()) {
                        flingRunnable = new FlingRunnable(parent, child);
                        child.postOnAnimation(flingRunnable);
                    } else {
                        onFlingFinished(parent, appBarLayout);
                    }

                }
                // falls through to reset the drag state
            case MotionEvent.ACTION_CANCEL:
                // ACTION_UP falls into this branch too, so the tracker is recycled only after its
                // velocity has been read.
                isDragging = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        // After UP or CANCEL the tracker is null, so only down and move events are recorded here.
        if (velocityTracker != null) velocityTracker.addMovement(ev);

        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        if (touchSlop < 0) touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();

        // Once a drag has started, later moves are claimed at once without checking the slop
        // again.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && isDragging) return true;

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The pointer is recorded only for a down inside a draggable header. Otherwise the
                // id keeps its -1 and later moves are skipped.
                isDragging = false;
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                if (canDrag(child) && parent.isPointInChildBounds(child, x, y)) {
                    lastMotionY = y;
                    activePointerId = ev.getPointerId(0);
                    if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int activePointerId = this.activePointerId;
                if (activePointerId == -1) break;
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) break;

                final int y = (int) ev.getY(pointerIndex);
                int yDiff = Math.abs(y - lastMotionY);
                // Unlike onTouchEvent, movement in either direction past the slop starts the drag.
                // lastMotionY jumps to the current Y, so the first scrolled move is measured from
                // here.
                if (yDiff > touchSlop) {
                    isDragging = true;
                    lastMotionY = y;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        if (velocityTracker != null) velocityTracker.addMovement(ev);

        return isDragging;
    }

    public int scroll(CoordinatorLayout parent, V child, int newOffset) {
        // The clamp range is unbounded; the fling relies on the scroller bounds set on release.
        return scrollClamped(parent, child, newOffset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public abstract boolean canDrag(V header);

    public abstract int scrollClamped(CoordinatorLayout parent, V header, int newOffset, int minOffset, int maxOffset);

    public abstract int getTopOffset();

    void onFlingFinished(CoordinatorLayout parent, View layout) {
        final AppBarLayout appBarLayout = (AppBarLayout) layout;
        final Object behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        // The behavior's snapToChildIfNeeded, and the layout's shouldLift and
        // findFirstScrollingChild, are reached by name through LibraryAccess. The lifted state
        // changes only when lift-on-scroll is enabled.
        LibraryAccess.call(behavior, "snapToChildIfNeeded", parent, appBarLayout);
        if (appBarLayout.isLiftOnScroll()) {
            appBarLayout.setLifted((boolean) LibraryAccess.call(appBarLayout, "shouldLift", LibraryAccess.call(behavior, "findFirstScrollingChild", parent)));
        }
    }

    public final int scrollRelative(CoordinatorLayout coordinatorLayout, V header, int dy, int minOffset, int maxOffset) {
        // Subtracting dy turns an upward finger movement into a more negative offset.
        return scrollClamped(coordinatorLayout, header, getTopOffset() - dy, minOffset, maxOffset);
    }

    public class FlingRunnable implements Runnable {
        public final CoordinatorLayout coordinatorLayout;
        public final View view;

        public FlingRunnable(CoordinatorLayout parent, V layout) {
            coordinatorLayout = parent;
            view = layout;
        }

        @Override
        public void run() {
            // Each frame moves the header to the scroller's current Y and reposts itself. When the
            // scroller finishes, it runs the same snap and lift handling as a short fling. A null
            // view or scroller ends the loop without it.
            if (view != null && scroller != null) {
                if (scroller.computeScrollOffset()) {
                    scroll(coordinatorLayout, (V) view, scroller.getCurrY());
                    // Post ourselves so that we run on the next animation
                    view.postOnAnimation(this);
                } else {
                    onFlingFinished(coordinatorLayout, this.view);
                }
            }
        }
    }
}
