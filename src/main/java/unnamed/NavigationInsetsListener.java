/*
 * Runs on each global layout pass to decide whether the navigation view starts at the very top of
 * the screen. If so, it draws the top inset foreground and updates the menu presenter's status-bar
 * flag. When hosted directly by an Activity, it also sets the bottom inset foreground from the
 * content height and navigation bar colour.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewTreeObserver;

import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.navigation.NavigationView;

public class NavigationInsetsListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NavigationView navigationView;

    public NavigationInsetsListener(NavigationView view) {
        navigationView = view;
    }

    @Override
    public void onGlobalLayout() {
        int[] location = new int[2];
        navigationView.getLocationOnScreen(location);
        // location[1] is the view's screen y coordinate; zero means it sits under the status bar
        // area.
        boolean isTopInsetForeground = location[1] == 0;
        // The presenter is obtained through LibraryAccess by the name "presenter".
        NavigationMenuPresenter presenter = (NavigationMenuPresenter) LibraryAccess.get(navigationView, "presenter");
        // The menu's top padding is updated only when the flag changes, not on every layout pass.
        if (presenter.isBehindStatusBar() != isTopInsetForeground) {
            presenter.setBehindStatusBar(isTopInsetForeground);
        }
        navigationView.setDrawTopInsetForeground(isTopInsetForeground);

        Context context = navigationView.getContext();
        // Contexts that are not an Activity leave the bottom inset foreground as it was.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            boolean isEmptyActivityContent = activity.findViewById(android.R.id.content).getHeight() == navigationView.getHeight();
            // True when the navigation bar colour has any opacity, that is, alpha above zero.
            boolean isTransparentBottomNavigation = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
            navigationView.setDrawBottomInsetForeground(isEmptyActivityContent && isTransparentBottomNavigation);
        }
    }
}
