/*
 * Wraps a Method and its target so the method can be called with a type check first and the result
 * returned as a typed value.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker extends InvokerBase {
    public final Method method;
    public final Object target;

    public MethodInvoker(Method method, Object target) {
        this.method = method;
        this.target = target;
    }

    @Override
    public <T> T invokeAs(Class<T> args) throws IllegalAccessException, InvocationTargetException {
        // checkType from InvokerBase runs before the reflective call. The unchecked cast means a
        // wrong result type fails at the caller's use.
        checkType(args);
        @SuppressWarnings("unchecked")
        T result = (T) method.invoke(target, args);
        return result;
    }
}
