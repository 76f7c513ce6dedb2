package unnamed;

/**
 * A named node that keeps the image transform state and the form data of its tree.
 */
public class HolderTag extends Holder {
    public final String name;
    public ImageTransformState transformState;
    public final FormData formData = new FormData();

    public HolderTag(String name) {
        this.name = name;
    }

    public static class FormData {
    }
}
