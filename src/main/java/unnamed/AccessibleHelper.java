/*
 * Implements AccessHelper by calling setAccessible(true), which lifts Java access checks on the
 * given reflective member.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public final class AccessibleHelper extends AccessHelper {

    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
