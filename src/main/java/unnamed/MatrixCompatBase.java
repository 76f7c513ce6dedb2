package unnamed;

import android.graphics.Matrix;
import android.view.View;

/**
 * Maps a matrix between a view's own coordinates and the window's.
 */
public abstract class MatrixCompatBase {
    public abstract void transformToLocal(View v, Matrix matrix);

    public abstract void transformToGlobal(View v, Matrix matrix);
}
