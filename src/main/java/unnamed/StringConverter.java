package unnamed;

/** Strings are JSON values as they are. */
public class StringConverter implements Converter {
    @Override
    public boolean canHandle(Class<?> type) {
        return String.class.isAssignableFrom(type);
    }

    @Override
    public Object convert(Object value) {
        return value;
    }
}
