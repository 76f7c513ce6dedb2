package unnamed;

/**
 * Thrown from a {@link TaskCallback#doInBackground} to end the task; the holder hands code, title
 * and message to onError on the main thread.
 */
public class TaskException extends RuntimeException {

    public final int code;
    public final String title;

    public TaskException(String message) {
        this(0, message);
    }

    public TaskException(int code, String message) {
        this(code, TaskException.class.getSimpleName(), message);
    }

    public TaskException(int code, String title, String message) {
        super(message);
        this.code = code;
        this.title = title;
    }
}
