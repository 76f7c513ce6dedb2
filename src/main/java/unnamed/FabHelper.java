package unnamed;

import android.view.View;

/** Follows a floating action button's rotation: updateRotation runs when lastRotation changes. */
public abstract class FabHelper {
    public final View targetView;
    public float lastRotation;

    public FabHelper(View targetView) {
        this.targetView = targetView;
        lastRotation = targetView.getRotation();
    }

    public abstract void updateRotation();
}
