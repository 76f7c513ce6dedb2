/*
 * Holds a directory path and creates that directory, with any missing parents, if absent.
 */
package unnamed;

import java.io.File;

public class StoragePath {
    public String path;

    public StoragePath(String path) {
        this.path = path;
        File file = new File(this.path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
