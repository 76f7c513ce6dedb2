package unnamed;

/** A part of a description, such as a TargetElement; only the type is used. */
public interface Element {
}
