/*
 * Runs LogCleaner.uploadAndPruneLogs for one LogCleaner, logging any Exception through FileLogger
 * instead of letting it escape run.
 */
package unnamed;

public final class TaskRunnable implements Runnable {

    public final LogCleaner task;

    public TaskRunnable(LogCleaner task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            LogCleaner.uploadAndPruneLogs(this.task);
        } catch (Exception e) {
            FileLogger.logThrowable(e);
        }

    }
}
