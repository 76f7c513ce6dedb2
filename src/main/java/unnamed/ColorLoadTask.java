/*
 * Loads saved color captures into the color share screen as a task callback. onPreExecute shows a
 * loading dialog. doInBackground stores the passed-in capture if its colors are new, then reads
 * every capture. onFinish binds the result to the activity's list with swipe handling, or closes
 * the screen when the result is null.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.example.raccoon.dialogwidget.app.activity.ColorShareActivity;
import com.example.raccoon.dialogwidget.widget.db.ColorCapture;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.List;

import org.litepal.LitePal;

public class ColorLoadTask implements TaskCallback {

  public final ColorShareActivity activity;
  public final ColorCapture capture;

  public ColorLoadTask(ColorShareActivity activity, ColorCapture capture) {
    this.activity = activity;
    this.capture = capture;
  }

  @Override
  public void onPreExecute(LoadingDialog dialog) {
    dialog.messageView.setText("加载数据");
    dialog.show();
  }

  @Override
  public void onProgressUpdate(LoadingDialog dialog, String... values) { }

  @Override
  public Object doInBackground(final DialogHolder holder, Object... params) {
    // params must really be a ColorCapture[], not a plain Object[], or this cast throws
    // ClassCastException. Its first element may be null, which skips the save.
    final ColorCapture captureSaved = ((ColorCapture[]) params)[0];
    // A capture whose colors string already exists in a stored row is not saved again, so repeated
    // loads add no duplicates.
    if (captureSaved != null && !LitePal.isExist(
        ColorCapture.class, "colors = ?", captureSaved.getColors()
    )) {
      captureSaved.save();
    }
    // Ordering by id descending returns the newest captures first, so a capture saved just above
    // sits at the top.
    return LitePal.order("id desc").find(ColorCapture.class);
  }

  @Override
  public void onFinish(Object result) {
    final List<ColorCapture> data = (List<ColorCapture>) result;
    if (data != null) {
      ColorShareActivity.ColorAdapter adapter = activity.new ColorAdapter(data);
      activity.colorList.setAdapter(adapter);

      new ItemTouchHelper(new ColorCaptureSwipeCallback(activity, data, adapter)).attachToRecyclerView(activity.colorList);
    } else {
      FrameWorkWidget.sendToast("数据错误");
      activity.finishAndRemoveTask();
    }
  }

  @Override
  public void onError(int code, String message, String stack) { }
}
