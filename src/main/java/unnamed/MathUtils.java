package unnamed;

/** Small numeric and type helpers. */
public class MathUtils {
    public static final class Int {
        public static int clamp(int value, int min, int max) {
            return androidx.core.math.MathUtils.clamp(value, min, max);
        }
    }

    public static final class TypeCheck {
        /** Primitives, their wrappers and strings: values that JSON writes as one token. */
        public static boolean isSimpleType(Class<?> type) {
            return type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class
                    || type == Character.class || type == String.class;
        }
    }
}
