/*
 * Calling transform always throws a NullPointerException, because it throws null.
 */
package unnamed;

import com.google.android.material.shape.ShapePath;

public class ThrowingStub {
  public void transform(ShapePath shapePath, float operation, float progress, float radius) {
    throw null;
  }
}
