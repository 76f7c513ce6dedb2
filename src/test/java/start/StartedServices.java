package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The system's part under Robolectric, its host here: each service the app starts is created once
 * and handed every start in order (an IntentService's work runs here too), and what they post is
 * delivered.
 */
public final class StartedServices {
    private final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
    private final Set<String> left = new HashSet<>();

    /** Starts of these services are not run. */
    public StartedServices leaving(Class<? extends Service> service) {
        left.add(service.getName());
        return this;
    }

    /**
     * Delivers what is queued and runs the services the app started, round after round until none
     * is started; after each round the clock moves on by pause (past a click service's wait for a
     * further tap).
     */
    public void settle(Duration pause) {
        for (int round = 0; round < 10; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean started = false;
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                started = true;
                String name = intent.getComponent().getClassName();
                if (left.contains(name)) continue;
                try {
                    ServiceController<? extends Service> service = running.get(name);
                    if (service == null) {
                        service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create();
                        running.put(name, service);
                    }
                    if (service.get() instanceof IntentService) {
                        service.get().getClass().getMethod("onHandleIntent", Intent.class).invoke(service.get(), intent);
                    } else {
                        service.withIntent(intent).startCommand(0, round);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(pause);
            if (!started) return;
        }
    }

    public void destroyAll() {
        for (ServiceController<? extends Service> service : running.values()) {
            service.destroy();
        }
        running.clear();
    }
}
