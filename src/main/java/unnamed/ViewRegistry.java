package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * Lookup tables of views: by view, by id, by item and by name.
 */
public class ViewRegistry {
  
  /**
   * Four separate tables; this class does not keep them in step.
   */
  public final CompactMap<View, ViewValues> viewInfos = new CompactMap<View, ViewValues>();
  
  public final SparseArray<View> viewsById = new SparseArray<View>();
  
  public final CompactArray<View> viewSet = new CompactArray<View>();
  
  public final CompactMap<String, View> viewsByName = new CompactMap<String, View>();
  
  
}
