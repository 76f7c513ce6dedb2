package unnamed;

import com.google.gson.JsonParseException;

/**
 * Final, and adds only constructors. Message and cause are passed straight to JsonParseException.
 */
public final class ProcessingException extends JsonParseException {
    private static final long serialVersionUID = 1L;

    public ProcessingException(String message) {
        super(message);
    }

    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProcessingException(Throwable cause) {
        super(cause);
    }
}
