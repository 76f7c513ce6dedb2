/*
 * Implements ViewStateListener with attach and detach callbacks that do nothing.
 */
package unnamed;

import android.view.View;

public class EmptyViewListener implements ViewStateListener {
    @Override
    public void onViewAttached(View view) {}

    @Override
    public void onViewDetached(View view) {}
}
