package start;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The host's part before the app starts: like Android's runtime, it installs a default handler for
 * uncaught exceptions of background threads. A crash reporter that the app installs (Bugly) hands
 * on to it; here it prints the exception instead of ending the JVM that hosts the app.
 */
public class Host extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("Uncaught exception in " + thread.getName());
            e.printStackTrace();
        });
    }
}
