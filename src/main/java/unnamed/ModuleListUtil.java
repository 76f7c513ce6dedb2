package unnamed;

import java.util.List;

/**
 * Appends a module entry to the catalog list; entries go in call order.
 */
public class ModuleListUtil {
    public static void addModule(int index, int iconRes, String title, List<ModuleCatalog.ModuleEntry> modules) {
        modules.add(new ModuleCatalog.ModuleEntry(index, iconRes, title));
    }
}
