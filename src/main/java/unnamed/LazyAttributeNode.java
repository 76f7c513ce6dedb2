package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Node without children whose attributes are kept as one plain string value until a full
 * {@link AttributeMap} is needed.
 */
public abstract class LazyAttributeNode extends TreeNode {
  public static final List<TreeNode> EMPTY_LIST = Collections.emptyList();

  // either the value for getKey() as a String, or an AttributeMap once expanded
  public Object             value;

  @Override
  public List<TreeNode> getChildren() {
    return EMPTY_LIST;
    
  }

  /**
   * Turns the plain string into an AttributeMap that holds it under getKey(). A null string gives
   * an empty map. Once expanded, later calls do nothing.
   */
  public final void ensureMap() {
    if (!hasMap()) {
      final String copy = (String) value;
      final AttributeMap map = new AttributeMap();
      value = map;
      if (copy != null) {
        map.put(getKey(), copy);
        
      }
      
    }
    
  }

  @Override
  public TreeNode copy(final TreeNode dtfMaps) {
    final LazyAttributeNode result = (LazyAttributeNode)super.copy(dtfMaps);
    // Only an expanded map is cloned, so changing one node's map does not change the copy's map.
    if (hasMap()) {
      result.value = ((AttributeMap) value).clone();
      
    }
    
    return result;
    
  }

  @Override
  public final AttributeMap getOwnValue() {
    ensureMap();
    return (AttributeMap)value;
    
  }

  @Override
  public String getText() {
    final TreeNode parentNode = parent;
    return parentNode != null ? parentNode.getText() : "";
    
  }

  @Override
  public TreeNode put(final String sKey, final String valueOf) {
    // Any other key, or a node already expanded, forces expansion. The plain value then sits under
    // getKey() next to the new key.
    if (!hasMap() && sKey.equals(getKey())) {
      // only the node's own key: keep the plain value
      value = valueOf;
      return this;
      
    }
    
    ensureMap();
    super.put(sKey, valueOf);
    return this;
    
  }

  @Override
  public String getValueOf(final String sKey) {
    CommonUtils.requireNonNull(sKey);
    // Before expansion, only getKey() can be read; every other key reads as "", never null.
    if (!hasMap()) {
      final String attributeKeyName = getKey();
      return sKey.equals(attributeKeyName) ? (String) value : "";
      
    }
    
    return super.getValueOf(sKey);
    
  }

  @Override
  public TreeNode self() {
    return this;
    
  }

  /**
   * @return if was mapped
   */
  @Override
  public final boolean hasMap() {
    return value instanceof AttributeMap;
    
  }

  @Override
  public boolean hasKey(final String sKey) {
    // Expands even though it only reads, like getOwnValue and getMappedValue.
    ensureMap();
    return super.hasKey(sKey);
    
  }

  public String getAbsKey() {
    return getValueOf(getKey());
    
  }

  @Override
  public void setText(final String text) {
    // no-op
    
  }

  @Override
  public String getMappedValue(String sKey) {
    ensureMap();
    return super.getMappedValue(sKey);
    
  }

  @Override
  public int childCount() {
    return 0;
    
  }
  
}
