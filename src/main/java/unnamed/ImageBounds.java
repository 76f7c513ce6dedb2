package unnamed;

/**
 * Fresh bounds of an image, at no offset.
 */
public class ImageBounds implements ImageHost {
    public final Offset offset = new Offset();

    @Override
    public Offset getOffset() {
        return offset;
    }
}
