/*
 * Supplies an operation callback with no result value: the constructor ignores its activity and
 * both outcome methods do nothing.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.mob.OperationCallback;

public class ActivityCallback extends OperationCallback<Void> {

	public ActivityCallback(MainActivity ctx) {
	}

	@Override
	public void onFailure(Throwable throwable) {

	}

	@Override
	public void onComplete(Void aVoid) {

	}
}
