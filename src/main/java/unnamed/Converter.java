package unnamed;

/** Turns a value of the classes it handles into plain JSON data: maps, lists, strings, numbers, booleans. */
public interface Converter {
    boolean canHandle(Class<?> type);

    Object convert(Object value);
}
