/*
 * Member-less interface, typed by a View subclass.
 */
package unnamed;

import android.view.View;

public interface ViewBinder<T extends View> {

}
