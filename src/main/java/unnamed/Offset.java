package unnamed;

/**
 * A horizontal and vertical offset.
 */
public class Offset {
    public float x;
    public float y;
}
