package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** An item animator that queues its change animations in pendingChanges until they run. */
public abstract class ItemChangeAnimator extends ItemMoveAnimator {
  public final ArrayList<ChangeInfo> pendingChanges = new ArrayList<>();

  /** Ends any animation running on the holder's view. */
  public abstract void resetAnimation(RecyclerView.ViewHolder holder);

  /** A change from the old holder's place to the new one's. */
  public static class ChangeInfo {
    public final RecyclerView.ViewHolder oldHolder;
    public final RecyclerView.ViewHolder newHolder;
    public final int fromX, fromY, toX, toY;

    public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
        int fromX, int fromY, int toX, int toY) {
      this.oldHolder = oldHolder;
      this.newHolder = newHolder;
      this.fromX = fromX;
      this.fromY = fromY;
      this.toX = toX;
      this.toY = toY;
    }
  }
}
