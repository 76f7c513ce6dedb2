/*
 * Gives the host view a spoken description of the picker mode that a toggle would switch to: year
 * selection while picker.toggleButton is visible, day selection otherwise. Visibility is read each
 * time node info is built, so the description tracks the current state.
 */
package unnamed;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.R;

public class ToggleAccessibilityDelegate extends AccessibilityDelegateCompat {

  public final DataSource picker;

  public ToggleAccessibilityDelegate(DataSource picker) {
    this.picker = picker;
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(
      View host, AccessibilityNodeInfoCompat info) {
    // The base setup runs first, and the description set below then replaces any it filled in.
    super.onInitializeAccessibilityNodeInfo(host, info);
    String contentDescription;
    if (picker.toggleButton.getVisibility() == View.VISIBLE) {
      contentDescription = picker.getString(R.string.mtrl_picker_toggle_to_year_selection);
    } else {
      contentDescription = picker.getString(R.string.mtrl_picker_toggle_to_day_selection);
    }
    info.setContentDescription(contentDescription);
  }
}
