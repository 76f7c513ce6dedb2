/*
 * Picks one shared strategy for making reflected members accessible, choosing AccessibleHelperImpl
 * on Java 9 or later and AccessibleHelper otherwise.
 */
package unnamed;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class AccessHelper {

    public static final AccessHelper impl = JavaVersion.getMajorJavaVersion() >= 9 ? new AccessibleHelperImpl() : new AccessibleHelper();

    public abstract void makeAccessible(AccessibleObject object);
}
