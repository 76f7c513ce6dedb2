package unnamed;

import java.lang.reflect.AccessibleObject;

/** From Java 9 on, where the module system may refuse access: a refusal is reported as a ProcessingException. */
public final class AccessibleHelperImpl extends AccessHelper {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        try {
            accessibleObject.setAccessible(true);
        } catch (RuntimeException e) {
            throw new ProcessingException("Couldn't make " + accessibleObject + " accessible", e);
        }
    }
}
