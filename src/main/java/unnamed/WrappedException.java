package unnamed;

/**
 * Thin subclass of BaseException; each constructor passes message and cause through unchanged.
 */
public final class WrappedException extends BaseException {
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
