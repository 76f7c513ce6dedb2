/*
 * Replaces how the androidx API 26 typeface helper finds and calls the hidden static
 * Typeface.createFromFamiliesWithDefault.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompatApi26Impl;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TypefaceCompatApi extends TypefaceCompatApi26Impl {

    @Override
    public Method obtainCreateFromFamiliesWithDefaultMethod(Class<?> familyClass) throws NoSuchMethodException {
        // A one-element array of familyClass is created only to get the array class, which the
        // reflective lookup needs as its first parameter type.
        Object paramArray = Array.newInstance(familyClass, 1);
        final Method m = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault",
                paramArray.getClass(),
                String.class,
                int.class,
                int.class);
        // setAccessible is needed because the method is not public API.
        m.setAccessible(true);
        return m;
    }

    @Override
    public Typeface createFromFamiliesWithDefault(Object family) {
        try {
            // The single family is wrapped in a one-element array of the inherited mFontFamily
            // class. The method is then invoked statically with a null receiver.
            Object familyArray = Array.newInstance(mFontFamily, 1);
            Array.set(familyArray, 0, family);

            return (Typeface) mCreateFromFamiliesWithDefault.invoke(null, familyArray,
                    "sans-serif",
                    -1,
                    -1);
        } catch (IllegalAccessException
                | InvocationTargetException e) {
            // Reflection failures are rethrown unchecked, since this override cannot declare
            // checked exceptions.
            throw new RuntimeException(e);
        }
    }
}
