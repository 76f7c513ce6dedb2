/*
 * Built from a flag, a width and a height.
 */
package unnamed;

public class SizeSpec {
    public SizeSpec(int flag, float width, float height) {
    }
}
