/*
 * TextInputHelper variant whose clearEndIcon strips the click listener, drawable and content
 * description from the wrapped layout's end icon.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public class ClearableTextInputHelper extends TextInputHelper {

    public ClearableTextInputHelper(TextInputLayout inputLayout) {
        super(inputLayout);
    }

    @Override
    public void clearEndIcon() {
        inputLayout.setEndIconOnClickListener(null);
        inputLayout.setEndIconDrawable(null);
        inputLayout.setEndIconContentDescription(null);
    }
}
