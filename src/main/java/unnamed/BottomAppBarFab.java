/*
 * Runs once the button has finished hiding. The method names are passed as strings to
 * LibraryAccess.call, so the bar's translation is applied while the button is out of sight, and
 * the bar's end-of-animation dispatch waits until the button is back.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Moves the FAB to the bar's translation for the given position and notifies the bar afterwards.
 */
public class BottomAppBarFab extends FloatingActionButton.OnVisibilityChangedListener {
    public final BottomAppBar bottomAppBar;
    public final int fabPosition;

    public BottomAppBarFab(BottomAppBar bottomAppBar, int fabPosition) {
        this.bottomAppBar = bottomAppBar;
        this.fabPosition = fabPosition;
    }

    @Override
    public void onHidden(FloatingActionButton fab) {
        fab.setTranslationX((float) LibraryAccess.call(bottomAppBar, "getFabTranslationX", fabPosition));
        // The inner listener's onShown fires only after the show completes, so
        // dispatchAnimationEnd is sent once the button is visible again. The trailing true is
        // passed through to show as a further argument.
        LibraryAccess.call(fab, "show", new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public void onShown(FloatingActionButton fab) {
                LibraryAccess.call(bottomAppBar, "dispatchAnimationEnd");

            }
        }, true);
    }
}
