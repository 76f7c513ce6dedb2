package unnamed;

/** How an exchange ended, as a ResultListener hears it. */
public class ResultState {
    public enum Outcome {
        SUCCESS, FAILURE
    }
}
