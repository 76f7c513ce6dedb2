package unnamed;

/** The exchange that a ResultListener hears the result of; only the type is used. */
public class Session {
}
