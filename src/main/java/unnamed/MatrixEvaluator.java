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

  /** Each of the nine values moves from start to end by the fraction; the same matrix is returned every time. */
  @Override
  public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
    startValue.getValues(startValues);
    endValue.getValues(endValues);
    for (int i = 0; i < 9; i++) {
      endValues[i] = startValues[i] + fraction * (endValues[i] - startValues[i]);
    }
    tempMatrix.setValues(endValues);
    return tempMatrix;
  }
}
