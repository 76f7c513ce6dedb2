package unnamed;

import java.util.Collections;
import java.util.List;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Node;

/**
 * Node without children whose attributes are kept as one plain string value until a full
 * {@link Attributes} is needed.
 */
public abstract class LazyAttributeNode extends Node {
  public static final List<Node> EMPTY_LIST = Collections.emptyList();

  // either the value for nodeName() as a String, or an Attributes once expanded
  public Object             value;

  @Override
  public List<Node> ensureChildNodes() {
    return EMPTY_LIST;
    
  }

  /**
   * Turns the plain string into an Attributes that holds it under nodeName(). A null string gives
   * an empty map. Once expanded, later calls do nothing.
   */
  public final void ensureMap() {
    if (!hasAttributes()) {
      final String copy = (String) value;
      final Attributes map = new Attributes();
      value = map;
      if (copy != null) {
        map.put(nodeName(), copy);
        
      }
      
    }
    
  }

  @Override
  public Node doClone(final Node dtfMaps) {
    final LazyAttributeNode result = (LazyAttributeNode)super.doClone(dtfMaps);
    // Only an expanded map is cloned, so changing one node's map does not change the copy's map.
    if (hasAttributes()) {
      result.value = ((Attributes) value).clone();
      
    }
    
    return result;
    
  }

  @Override
  public final Attributes attributes() {
    ensureMap();
    return (Attributes)value;
    
  }

  @Override
  public String baseUri() {
    final Node parentNode = parentNode();
    return parentNode != null ? parentNode.baseUri() : "";
    
  }

  @Override
  public Node attr(final String sKey, final String valueOf) {
    // Any other key, or a node already expanded, forces expansion. The plain value then sits under
    // nodeName() next to the new key.
    if (!hasAttributes() && sKey.equals(nodeName())) {
      // only the node's own key: keep the plain value
      value = valueOf;
      return this;
      
    }
    
    ensureMap();
    super.attr(sKey, valueOf);
    return this;
    
  }

  @Override
  public String attr(final String sKey) {
    CommonUtils.requireNonNull(sKey);
    // Before expansion, only nodeName() can be read; every other key reads as "", never null.
    if (!hasAttributes()) {
      final String attributeKeyName = nodeName();
      return sKey.equals(attributeKeyName) ? (String) value : "";
      
    }
    
    return super.attr(sKey);
    
  }

  @Override
  public Node empty() {
    return this;
    
  }

  /**
   * @return if was mapped
   */
  @Override
  public final boolean hasAttributes() {
    return value instanceof Attributes;
    
  }

  @Override
  public boolean hasAttr(final String sKey) {
    // Expands even though it only reads, like attributes and absUrl.
    ensureMap();
    return super.hasAttr(sKey);
    
  }

  public String getAbsKey() {
    return attr(nodeName());
    
  }

  @Override
  public void doSetBaseUri(final String text) {
    // no-op
    
  }

  @Override
  public String absUrl(String sKey) {
    ensureMap();
    return super.absUrl(sKey);
    
  }

  @Override
  public int childNodeSize() {
    return 0;
    
  }
  
}
