package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

/** Makes an instance of a class through a reflected method, without calling its constructors. */
public abstract class InvokerBase {
    public abstract <T> T invokeAs(Class<T> type) throws IllegalAccessException, InvocationTargetException;

    /** Interfaces and abstract classes can't be instantiated: they are refused before any call. */
    public static void checkType(Class<?> type) {
        int modifiers = type.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + type.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + type.getName());
        }
    }
}
