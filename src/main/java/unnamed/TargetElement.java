/*
 * Element value that ties a Target to an index and a type code, all in final fields.
 */
package unnamed;

public final class TargetElement implements Element {
    public final Target target;
    public final int targetIndex;
    public final int type;

    public TargetElement(Target target,int targetIndex,int type) {
        this.target = target;
        this.targetIndex = targetIndex;
        this.type = type;
    }
}
