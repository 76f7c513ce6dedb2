/*
 * Calls a reflected static method with the requested class and a fixed int argument, after passing
 * that class to checkType, and casts the result to it.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class StaticMethodInvoker extends InvokerBase {

    public final Method method;
    public final int argument;

    public StaticMethodInvoker(Method method, int i) {
        this.method = method;
        this.argument = i;
    }

    @Override
    public <T> T invokeAs(Class<T> cls) throws IllegalAccessException, InvocationTargetException {
        checkType(cls);
        return (T) method.invoke(null, cls, argument);
    }
}
