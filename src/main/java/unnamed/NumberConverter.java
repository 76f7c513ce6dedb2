package unnamed;

/** Numbers are JSON values as they are. */
public class NumberConverter implements Converter {
    @Override
    public boolean canHandle(Class<?> type) {
        return Number.class.isAssignableFrom(type);
    }

    @Override
    public Object convert(Object value) {
        return value;
    }
}
