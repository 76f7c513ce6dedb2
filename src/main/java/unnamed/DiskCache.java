package unnamed;

import java.io.File;

/**
 * The gallery's thumbnail folder on disk. GalleryAdapter names each thumbnail file there by the
 * MD5 of its source image's path.
 */
public class DiskCache {
    public final File directory;

    public DiskCache(String path) {
        directory = new File(path);
        directory.mkdirs();
    }
}
