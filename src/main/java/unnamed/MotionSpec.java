/*
 * Holds per-property animation data taken from animator resources: for each property name, a
 * MotionTiming and a PropertyValuesHolder array. fromTypedArray turns an attribute into a resource
 * id, fromResource inflates it and flattens a top-level AnimatorSet into its direct children, and
 * fromAnimators fills both maps. createAnimator then copies the stored values into a new
 * ObjectAnimator and applies the stored timing. Equality and hashing look only at timings.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.collection.SimpleArrayMap;

import com.google.android.material.animation.MotionTiming;

import java.util.ArrayList;
import java.util.List;

/**
 * Timing and property value information for animated properties, loaded from animator
 * resources.
 */
public class MotionSpec {
  
  /**
   * Both maps are keyed by property name. A later animator with the same name replaces the earlier
   * entry in each map.
   */
  public final SimpleArrayMap<String, MotionTiming> timings = new SimpleArrayMap<>();
  public final SimpleArrayMap<String, PropertyValuesHolder[]> propertyValues = new SimpleArrayMap<>();
  
  /** Creates an empty MotionSpec. */
  public MotionSpec() {
  }
  
  /** Creates a MotionSpec from a disconnected set of ObjectAnimators. */
  public static MotionSpec fromAnimators(List<Animator> animators) {
    MotionSpec motionSpec = new MotionSpec();
    for (int i = 0, count = animators.size(); i < count; ++i) {
      Animator animator = animators.get(i);
      if (!(animator instanceof ObjectAnimator)) {
        // One non-ObjectAnimator, such as a nested AnimatorSet, fails the whole build;
        // fromResource catches this and returns null.
        throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
      }
      ObjectAnimator objectAnimator = (ObjectAnimator) animator;
      motionSpec.propertyValues.put(objectAnimator.getPropertyName(), objectAnimator.getValues());
      String propertyName = objectAnimator.getPropertyName();
      long startDelay = objectAnimator.getStartDelay();
      long duration = objectAnimator.getDuration();
      TimeInterpolator interpolator = objectAnimator.getInterpolator();
      // Swap the platform interpolator types for their counterparts in Interpolators.
      if (interpolator instanceof AccelerateDecelerateInterpolator || interpolator == null) {
        interpolator = Interpolators.FIRST_CUSTOM_INTERPOLATOR;
      } else if (interpolator instanceof AccelerateInterpolator) {
        interpolator = Interpolators.SECOND_CUSTOM_INTERPOLATOR;
      } else if (interpolator instanceof DecelerateInterpolator) {
        interpolator = Interpolators.THIRD_CUSTOM_INTERPOLATOR;
      }
      // Interpolators of any other type are kept as they are.
      MotionTiming timing = new MotionTiming(startDelay, duration, interpolator);
      // The three-argument constructor carries no repeat settings, so repeatCount and repeatMode
      // are set by field name through LibraryAccess.
      LibraryAccess.set(timing, "repeatCount", objectAnimator.getRepeatCount());
      LibraryAccess.set(timing, "repeatMode", objectAnimator.getRepeatMode());
      motionSpec.timings.put(propertyName, timing);
    }
    
    return motionSpec;
  }
  
  /** Loads and creates a MotionSpec object from ObjectAnimator resources. */
  public static MotionSpec fromResource(Context context, int id) {
    try {
      Animator animator = AnimatorInflater.loadAnimator(context, id);
      if (animator instanceof AnimatorSet) {
        // getChildAnimations gives only direct children, so a set nested inside the set makes
        // fromAnimators throw, and this method then returns null.
        return fromAnimators(((AnimatorSet) animator).getChildAnimations());
      } else if (animator != null) {
        List<Animator> animatorList = new ArrayList<>();
        animatorList.add(animator);
        return fromAnimators(animatorList);
      } else {
        return null;
      }
    } catch (Exception e) {
      // Any failure, including a missing resource or the IllegalArgumentException from
      // fromAnimators, is logged with the id in hex and yields null instead of an exception.
      Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
      return null;
    }
  }
  
  /**
   * Creates a MotionSpec from a TypedArray index, looking it up as an animator resource.
   */
  public static MotionSpec fromTypedArray(
      Context context, TypedArray array, int index) {
    // Look up an animator resource.
    if (array.hasValue(index)) {
      int animatorId = array.getResourceId(index, 0);
      // getResourceId returns the default 0 when the value is not a resource reference, and that
      // case is treated like a missing value.
      if (animatorId != 0) {
        return fromResource(context, animatorId);
      }
    }
    
    return null;
  }
  
  /** Returns true if the spec contains a property values entry for propertyName */
  public boolean hasTiming(String propertyName) {
    // Checks propertyValues. fromAnimators puts every name into both maps, so for specs built
    // there this agrees with timings.
    return propertyValues.get(propertyName) != null;
  }
  
  /** Returns the timing for propertyName. */
  public MotionTiming getTiming(String propertyName) {
    boolean hasTiming = timings.get(propertyName) != null;
    if (!hasTiming) {
      // A name without a timing throws instead of returning null.
      throw new IllegalArgumentException();
    }
    return timings.get(propertyName);
  }
  
  /** Returns a copy of the property values for propertyName. */
  public PropertyValuesHolder[] getPropertyValues(String propertyName) {
    if (!hasTiming(propertyName)) {
      throw new IllegalArgumentException();
    }
    PropertyValuesHolder[] orReturn = propertyValues.get(propertyName);
    PropertyValuesHolder[] propertyValues = new PropertyValuesHolder[orReturn.length];
    for (int j = 0; j < orReturn.length; ++j) {
      // Each holder is cloned, so an animator built from the copy can change its values without
      // touching the stored spec.
      propertyValues[j] = orReturn[j].clone();
    }
    return propertyValues;
  }
  
  /** Fills an ObjectAnimator with timing and properties values */
  public <T> ObjectAnimator createAnimator(
      String propertyName, T target, Property<T, ?> property) {
    ObjectAnimator animator =
        ObjectAnimator.ofPropertyValuesHolder(target, getPropertyValues(propertyName));
    animator.setProperty(property);
    // Copies the stored delay, duration, interpolator and repeat settings onto the new animator.
    getTiming(propertyName).apply(animator);
    return animator;
  }
  
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MotionSpec)) {
      return false;
    }
    
    MotionSpec that = (MotionSpec) o;
    // Property values are not compared, so two specs with equal timings but different values are
    // equal.
    return timings.equals(that.timings);
  }
  
  @Override
  public int hashCode() {
    return timings.hashCode();
  }
  
  @Override
  public String toString() {
    // The identity hash lets distinct instances with equal timings be told apart in logs.
    return "\n"
        + MotionSpec.class.getName()
        + "{"
        + Integer.toHexString(System.identityHashCode(this))
        + " timings: "
        + timings
        + "}\n";
  }
  
}
