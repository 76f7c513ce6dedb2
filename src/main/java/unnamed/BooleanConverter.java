package unnamed;

/** Booleans are JSON values as they are. */
public class BooleanConverter implements Converter {
    @Override
    public boolean canHandle(Class<?> type) {
        return Boolean.class.isAssignableFrom(type);
    }

    @Override
    public Object convert(Object value) {
        return value;
    }
}
