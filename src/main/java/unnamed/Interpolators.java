/*
 * Holds shared, stateless TimeInterpolator instances so animations can reuse them instead of
 * allocating new ones.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class Interpolators {
    public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    /**
     * The three numbered interpolators are, in order, the androidx fast-out-slow-in,
     * fast-out-linear-in and linear-out-slow-in curves.
     */
    public static final TimeInterpolator FIRST_CUSTOM_INTERPOLATOR = new FastOutSlowInInterpolator();
    public static final TimeInterpolator SECOND_CUSTOM_INTERPOLATOR = new FastOutLinearInInterpolator();
    public static final TimeInterpolator THIRD_CUSTOM_INTERPOLATOR = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
}
