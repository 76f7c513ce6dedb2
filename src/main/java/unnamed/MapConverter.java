package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map becomes a map of string keys to converted values, in the same order. */
public class MapConverter implements Converter {
    @Override
    public boolean canHandle(Class<?> type) {
        return Map.class.isAssignableFrom(type);
    }

    @Override
    public Object convert(Object value) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            map.put(String.valueOf(entry.getKey()), JsonUtils.unwrap(entry.getValue()));
        }
        return map;
    }
}
