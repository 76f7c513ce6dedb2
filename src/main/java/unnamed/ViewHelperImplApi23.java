package unnamed;

/** API 23 to 28: the same operations as the base version. */
public class ViewHelperImplApi23 extends ViewHelperImplBase {
}
