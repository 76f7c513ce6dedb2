package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

/**
 * Reusable buffers, one 9-value array per 3x3 matrix plus a scratch Matrix.
 */
public class MatrixEvaluator implements TypeEvaluator<Matrix> {

  /** Preallocated array. */
  public final float[] startValues = new float[9];
  /** Preallocated array. */
  public final float[] endValues = new float[9];
  /** Preallocated matrix. */
  public final Matrix tempMatrix = new Matrix();
}
