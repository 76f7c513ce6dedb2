package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An object array becomes a list of its converted elements. */
public class ArrayConverter implements Converter {
    @Override
    public boolean canHandle(Class<?> type) {
        return Object[].class.isAssignableFrom(type);
    }

    @Override
    public Object convert(Object value) {
        List<Object> list = new ArrayList<>();
        for (Object element : (Object[]) value) {
            list.add(JsonUtils.unwrap(element));
        }
        return list;
    }
}
