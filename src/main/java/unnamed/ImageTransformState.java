/*
 * Holds an image host, the Offset read from that host at construction, and a BoundedList created
 * with (0, 0).
 */
package unnamed;

public class ImageTransformState {

    /**
     * 宿主
     */
    public ImageHost host;
    public Offset offset;
    public BoundedList bounds;

    public ImageTransformState(ImageHost host) {
        this.host = host;
        this.offset = host.getOffset();
        this.bounds = new BoundedList(0, 0);
    }
}
