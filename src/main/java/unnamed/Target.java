package unnamed;

/** What a TargetElement points at; only the type is used. */
public class Target {
}
