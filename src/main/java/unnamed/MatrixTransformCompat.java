/*
 * Forwards matrix transforms to the View methods. The first NoSuchMethodError clears a static
 * flag, so later calls on any instance do nothing and leave the matrix unchanged.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class MatrixTransformCompat extends MatrixCompatBase {
    /**
     * Shared by all instances; once false, it is never set back to true.
     */
    public static boolean canTransformToLocal=true;
    public static boolean canTransformToGlobal=true;

    @SuppressLint("NewApi")
    @Override
    public void transformToLocal(View v, Matrix matrix) {
        if(canTransformToLocal)
            try {
                v.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                canTransformToLocal=false;
            }
    }

    @SuppressLint("NewApi")
    @Override
    public void transformToGlobal(View v, Matrix matrix) {
        if(canTransformToGlobal)
            try {
                v.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                canTransformToGlobal=false;
            }
    }
}
