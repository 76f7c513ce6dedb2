package unnamed;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.transition.TransitionValues;

/**
 * Lookup tables of views: by view, by id, by item and by name.
 */
public class ViewRegistry {
  
  /**
   * Four separate tables; this class does not keep them in step.
   */
  public final ArrayMap<View, TransitionValues> viewInfos = new ArrayMap<View, TransitionValues>();
  
  public final SparseArray<View> viewsById = new SparseArray<View>();
  
  public final LongSparseArray<View> viewSet = new LongSparseArray<View>();
  
  public final ArrayMap<String, View> viewsByName = new ArrayMap<String, View>();
  
  
}
