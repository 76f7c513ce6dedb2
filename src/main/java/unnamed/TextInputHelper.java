package unnamed;

import com.google.android.material.textfield.TextInputLayout;

/** Sets up the end icon of the text input layout it was made for. */
public abstract class TextInputHelper {
    public final TextInputLayout inputLayout;

    public TextInputHelper(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    public abstract void clearEndIcon();
}
