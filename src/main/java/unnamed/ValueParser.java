package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

/**
 * Converts a value to a {@link JsonElement}.
 */
public interface ValueParser<T> {
    /**
     * The Type may carry generic parameters that the value's runtime class lacks.
     */
    JsonElement parse(T value, Type type, JsonSerializationContext context);
}
