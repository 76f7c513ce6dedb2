/*
 * Finishes a fragment's animated exit once its animator ends: ends the container's view
 * transition, then reads and clears the fragment's animator through reflective calls, and reports
 * the transition complete with the stored cancellation signal.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;

public final class FragmentAnimationEndListener extends AnimatorListenerAdapter {

    public final ViewGroup container;
    public final View view;
    public final Fragment fragment;
    public final FragmentTransition.Impl fragmentManager;
    public final CancellationSignal region;

    public FragmentAnimationEndListener(ViewGroup viewGroup, View view, Fragment fragment, FragmentTransition.Impl impl, CancellationSignal handler) {
        this.container = viewGroup;
        this.view = view;
        this.fragment = fragment;
        this.fragmentManager = impl;
        this.region = handler;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.container.endViewTransition(this.view);
        // The animator is read back before being cleared; if none was set, no completion is
        // reported.
        animator = (Animator) LibraryAccess.call(this.fragment, "getAnimator");
        LibraryAccess.call(this.fragment, "setAnimator", (Object) null);
        if (animator == null) return;
        // A negative index means the view has already left the container, so only then is
        // completion reported.
        if (this.container.indexOfChild(this.view) < 0) {
            this.fragmentManager.completeTransition(this.fragment, this.region);
        }
    }
}
