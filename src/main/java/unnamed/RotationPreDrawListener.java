package unnamed;

import android.view.ViewTreeObserver;

/**
 * Before each draw, compares the target view's rotation with the value cached in FabHelper and
 * calls updateRotation only when it has changed.
 */
public class RotationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FabHelper owner;

    public RotationPreDrawListener(FabHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        FabHelper fabHelper = owner;
        float r = fabHelper.targetView.getRotation();
        if (fabHelper.lastRotation != r) {
            fabHelper.lastRotation = r;
            fabHelper.updateRotation();
        }
        // Returning true lets the draw pass continue; false would cancel that frame.
        return true;
    }
}
