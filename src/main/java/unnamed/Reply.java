package unnamed;

/** The response that a ResultListener receives; only the type is used. */
public class Reply {
}
