package unnamed;

/**
 * Callback receiving a session, its outcome, a transport flag and the reply.
 */
public interface ResultListener {

    void onResult(Session session,
                  ResultState.Outcome outcome,
                  boolean transport,
                  Reply response);
}
