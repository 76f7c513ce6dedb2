package unnamed;

/** What the statistics and error helpers (LogUtils) log through: the app's Logger unless set. */
public class LogContext {
    public Logger logger = Logger.logger;
}
