package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A collection becomes a list of its converted elements, in iteration order. */
public class CollectionConverter implements Converter {
    @Override
    public boolean canHandle(Class<?> type) {
        return Collection.class.isAssignableFrom(type);
    }

    @Override
    public Object convert(Object value) {
        List<Object> list = new ArrayList<>();
        for (Object element : (Collection<?>) value) {
            list.add(JsonUtils.unwrap(element));
        }
        return list;
    }
}
