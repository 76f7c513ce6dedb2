package unnamed;

import java.lang.reflect.Type;

/**
 * Converts a value to a {@link JsonValue}.
 */
public interface ValueParser<T> {
    /**
     * The Type may carry generic parameters that the value's runtime class lacks.
     */
    JsonValue parse(T value, Type type, JsonContext context);
}
