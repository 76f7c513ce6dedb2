package unnamed;

import com.google.gson.JsonParseException;

/**
 * Thin subclass of JsonParseException; each constructor passes message and cause through unchanged.
 */
public final class WrappedException extends JsonParseException {
    /**
     * A fixed serial version keeps serialized instances compatible across builds.
     */
    private static final long serialVersionUID = 1L;

    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
