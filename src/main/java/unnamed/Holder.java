package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree that CommonUtils.traverse walks: its parent, its children in order, and the
 * node at the top of its tree that owns it.
 */
public class Holder {
    public Holder parent;
    public final List<Holder> children = new ArrayList<>();

    public int getChildCount() {
        return children.size();
    }

    public Holder getChild(int index) {
        return children.get(index);
    }

    public Holder getNextSibling() {
        if (parent == null) return null;
        int index = parent.children.indexOf(this) + 1;
        return index < parent.children.size() ? parent.children.get(index) : null;
    }

    public Holder getOwner() {
        Holder owner = this;
        while (owner.parent != null) owner = owner.parent;
        return owner;
    }
}
