package unnamed;

import android.util.Property;
import android.view.ViewGroup;

import com.google.android.material.R;

/**
 * Property for animating the alpha of all of the children of a ViewGroup. The current value is
 * stored as a {@code tag} of {@link R.id#mtrl_internal_children_alpha_tag} on that ViewGroup.
 */
public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

  public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
      new ChildrenAlphaProperty("childrenAlpha");

  public ChildrenAlphaProperty(String name) {
    super(Float.class, name);
  }

  @Override
  public Float get(ViewGroup viewGroup) {
    Float alpha = (Float) viewGroup.getTag(R.id.mtrl_internal_children_alpha_tag);
    // With no stored value yet, the children are reported as fully opaque.
    return alpha != null ? alpha : 1f;
  }

  @Override
  public void set(ViewGroup viewGroup, Float alpha) {
    // The tag keeps the last value set, so get returns it even though the children's own alphas
    // may differ later.
    viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);

    int childCount = viewGroup.getChildCount();
    // Only the current direct children change. Children added afterwards keep their own alpha.
    for (int i = 0; i < childCount; i++) {
      viewGroup.getChildAt(i).setAlpha(alpha);
    }
  }
}
