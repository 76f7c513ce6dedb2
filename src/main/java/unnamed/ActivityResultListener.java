/*
 * Callback contract for receiving an activity's result by request code.
 */
package unnamed;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
