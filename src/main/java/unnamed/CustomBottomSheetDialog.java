/*
 * Hosts dialog content inside the Material bottom-sheet layout. Every setContentView overload goes
 * through wrapContentView, which lazily builds the container and behavior via ensureContainer and
 * puts the view into the sheet. It also wires outside-tap cancel, an accessibility dismiss action
 * and touch consumption on the sheet. The cancelable and canceledOnTouchOutside fields are shared
 * state read by those listeners. cancelable is mirrored into the behavior's hideable flag, and
 * bottomSheetCallback turns a swipe-to-hide into a dialog cancel.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class CustomBottomSheetDialog extends BaseBottomSheetDialog {
    /**
     * Stays null until ensureContainer first runs, which is why onStart and setCancelable check
     * it.
     */
    public BottomSheetBehavior<FrameLayout> behavior;
    public FrameLayout container;

    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    /**
     * False until either setCanceledOnTouchOutside runs or the first outside tap reads the theme
     * default, so an explicit setting is never overwritten by the theme.
     */
    public boolean canceledOnTouchOutsideSet;

    /**
     * Returns the resource id of the theme's bottomSheetDialogTheme attribute when it resolves,
     * otherwise Material's light bottom-sheet dialog style.
     */
    private static int resolveBottomSheetTheme(Context context) {
        TypedValue outValue = new TypedValue();
        if (context.getTheme()
                .resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
            return outValue.resourceId;
        }
        return R.style.Theme_Design_Light_BottomSheetDialog;
    }

    public CustomBottomSheetDialog(Context context) {
        super(context, resolveBottomSheetTheme(context));
        // Requested at construction, before any setContentView, because window features must be
        // set before content is added.
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        cancel();
                    }
                }
                @Override public void onSlide(View bottomSheet, float slideOffset) {}
            };

    /**
     * The inflated view gets the coordinator's layout params but is not attached to it (false).
     * The method returns the whole container, not the view, so the base setContentView installs
     * the full sheet layout.
     */
    public final View wrapContentView(int layoutResId, View view,
                                      ViewGroup.LayoutParams params) {
        ensureContainer();
        CoordinatorLayout coordinator = container.findViewById(R.id.coordinator);
        // A supplied view takes precedence; the layout id is only inflated when no view is passed.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }
        FrameLayout bottomSheet = container.findViewById(R.id.design_bottom_sheet);
        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }
        coordinator.findViewById(R.id.touch_outside)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps outside the sheet cancel only while the dialog is both cancelable
                        // and showing.
                        if (cancelable && isShowing()) {
                            // Read the theme's close-on-touch-outside default once
                            if (!canceledOnTouchOutsideSet) {
                                TypedArray array = getContext()
                                        .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                                canceledOnTouchOutside = array.getBoolean(0, true);
                                array.recycle();
                                canceledOnTouchOutsideSet = true;
                            }
                            if (canceledOnTouchOutside) {
                                cancel();
                            }
                        }
                    }
                });
        // Offers the dismiss action to accessibility services only while cancelable, and
        // performing it cancels the dialog just as an outside tap would.
        ViewCompat.setAccessibilityDelegate(bottomSheet, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host,
                                                          AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (cancelable) {
                    info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                    info.setDismissable(true);
                } else {
                    info.setDismissable(false);
                }
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && cancelable) {
                    cancel();
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        bottomSheet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Consume touches on the sheet so they don't reach the outside area.
                return true;
            }
        });
        return container;
    }

    /**
     * Inflates the layout once and reuses it on later calls. It throws IllegalArgumentException if
     * the sheet is not a CoordinatorLayout child or has no BottomSheetBehavior.
     */
    public final FrameLayout ensureContainer() {
        if (container == null) {
            container = (FrameLayout) View.inflate(getContext(), R.layout.design_bottom_sheet_dialog, null);
            FrameLayout bottomSheet = container.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
            if (!(params instanceof CoordinatorLayout.LayoutParams)) {
                throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
            }
            CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
            if (!(behavior instanceof BottomSheetBehavior)) {
                throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
            }
            this.behavior = (BottomSheetBehavior<FrameLayout>) behavior;
            this.behavior.addBottomSheetCallback(bottomSheetCallback);
            // Hideable starts as the current cancelable value; later changes arrive through
            // setCancelable.
            this.behavior.setHideable(cancelable);
        }
        return container;
    }

    @Override
    public void cancel() {
        // Ensures the container and behavior exist even if no content was ever set before the base
        // cancel runs.
        if (behavior == null) ensureContainer();
        super.cancel();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Clearing translucent status and drawing the bar backgrounds, together with a
            // full-screen window, lets the coordinator cover the screen so the touch_outside area
            // receives taps around the sheet.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override public void onStart() {
        super.onStart();
        // A sheet left hidden, for example by an earlier swipe-hide, is reset to collapsed so
        // showing the dialog again displays it.
        if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // The base dialog is always updated, but the field and the behavior's hideable flag change
        // only when the value differs.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            if (behavior != null) {
                behavior.setHideable(cancelable);
            }
        }
    }

    @Override public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Enabling outside-tap cancel also raises the cancelable field, so the outside listener's
        // cancelable check passes.
        if (cancel && !cancelable) {
            cancelable = true;
        }
        canceledOnTouchOutside = cancel;
        canceledOnTouchOutsideSet = true;
    }

    @Override
    public void setContentView(int layoutResId) {
        // All three overloads pass the wrapped container, not the raw content, to the base dialog.
        super.setContentView(wrapContentView(layoutResId, null, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapContentView(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapContentView(0, view, params));
    }

}
