package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Shared interpolator instances, reused by animations instead of being created each time.
 */
public class Interpolators {
    public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final TimeInterpolator FIRST_CUSTOM_INTERPOLATOR = new FirstInterpolator();
    public static final TimeInterpolator SECOND_CUSTOM_INTERPOLATOR = new SecondInterpolator();
    public static final TimeInterpolator THIRD_CUSTOM_INTERPOLATOR = new ThirdInterpolator();
    public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
}
