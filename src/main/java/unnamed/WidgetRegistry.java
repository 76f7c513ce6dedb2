/*
 * One shared static concurrent map from integer keys to WidgetState records holding a type.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class WidgetRegistry {

    public static ConcurrentHashMap<Integer, WidgetState> widgets = new ConcurrentHashMap<>();

    public static class WidgetState {
        public int type;

    }
}
