package unnamed;

/**
 * What an ImageTransformState transforms: it gives the offset the state starts from.
 */
public interface ImageHost {
    Offset getOffset();
}
