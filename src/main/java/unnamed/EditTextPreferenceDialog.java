/*
 * Shows an EditText dialog for an androidx EditTextPreference. It writes the text back only when
 * the user confirms and the preference's change listener accepts it. savedText carries the text
 * across the fragment lifecycle: onCreate seeds it from the preference or from saved state,
 * onBindDialogView puts it into the field, and onSaveInstanceState stores it under the same key
 * that onCreate reads.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import java.util.Objects;

public class EditTextPreferenceDialog extends PreferenceDialogFragmentCompat {

    public EditText editText;
    public CharSequence savedText;

    public final EditTextPreference getPreference() {
        return (EditTextPreference) super.getPreference();
    }

    @Override
    public boolean needInputMethod() {
        return true;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            String value = editText.getText().toString();
            EditTextPreference preference = getPreference();
            // The change listener can veto the change. A false result leaves the preference text
            // unchanged.
            if (preference.callChangeListener(value)) {
                preference.setText(value);
            }
        }
    }

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // The dialog layout must contain the platform edit id, or binding fails with the exception
        // below.
        editText = view.findViewById(android.R.id.edit);

        if (editText == null) {
            throw new IllegalStateException(
                    "Dialog view must contain an EditText with id" + " @android:id/edit");
        }

        editText.requestFocus();
        editText.setText(savedText);
        // Places the cursor after the last character, so typing appends to the existing text.
        editText.setSelection(editText.getText().length());

        Objects.requireNonNull(getPreference());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence("EditTextPreferenceDialogFragment.text", savedText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh creation, so the preference's stored text is used. After
        // recreation, the saved copy is used instead.
        if (savedInstanceState == null) {
            savedText = getPreference().getText();
        } else {
            savedText = savedInstanceState.getCharSequence("EditTextPreferenceDialogFragment.text");
        }
    }
}
