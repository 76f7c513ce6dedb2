/*
 * Passes each ViewPager2 page event to every callback in the public callbacks list, in list order
 * and with the same arguments. Other code changes the list directly. The ArrayList iterator fails
 * fast, so a change made while an event is being passed on ends the loop with
 * ConcurrentModificationException, which each method rethrows as IllegalStateException.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

/**
 * A dispatcher for {@link ViewPager2.OnPageChangeCallback}
 */
public final class PageCallbackDispatcher extends ViewPager2.OnPageChangeCallback {
  public final List<ViewPager2.OnPageChangeCallback> callbacks;
  /**
   * initialCapacity only presizes the list; it does not limit how many callbacks can be added.
   */
  public PageCallbackDispatcher(final int initialCapacity) {
    callbacks = new ArrayList<>(initialCapacity);
  }
  
  @Override
  public void onPageScrolled(final int position, final float positionOffset,
      final int positionOffsetPixels) {
    try {
      for (ViewPager2.OnPageChangeCallback cb : callbacks) {
        cb.onPageScrolled(position, positionOffset, positionOffsetPixels);
        
      }
      
    } catch (ConcurrentModificationException e) {
      throwConcurrentModification(e);
      
    }
    
  }

  @Override
  public void onPageSelected(final int value) {
    try {
      for (ViewPager2.OnPageChangeCallback cb : callbacks) {
        cb.onPageSelected(value);
        
      }
      
    } catch (ConcurrentModificationException e) {
      throwConcurrentModification(e);
      
    }
    
  }

  @Override
  public void onPageScrollStateChanged(final int value) {
    try {
      for (ViewPager2.OnPageChangeCallback cb : callbacks) {
        cb.onPageScrollStateChanged(value);
        
      }
      
    } catch (ConcurrentModificationException e) {
      throwConcurrentModification(e);
      
    }
    
  }

  /**
   * The original exception is kept as the cause, so its stack trace is not lost.
   */
  public final void throwConcurrentModification(final ConcurrentModificationException e) {
    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks "
        + "is not supported", e);
    
  }
  
}
