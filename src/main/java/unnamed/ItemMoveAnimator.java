package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator for changes: the same holder is moved, otherwise the new holder starts at the
 * old position, transparent, and is queued.
 */
public abstract class ItemMoveAnimator extends RecyclerView.ItemAnimator {
  public boolean enabled = true;

  public abstract boolean animateMoveImpl(
      final RecyclerView.ViewHolder vh, int fromX, int fromY, int toX, int toY);

  @Override
  public boolean animateChange(final RecyclerView.ViewHolder vh, final RecyclerView.ViewHolder viewHolder,
      final RecyclerView.ItemAnimator.ItemHolderInfo referenceView,
      final RecyclerView.ItemAnimator.ItemHolderInfo item2) {
    int fromX = referenceView.left;
    int fromY = referenceView.top;
    int toX, toY;
    // When viewHolder is ignored by its layout manager, the target is the old position, so the new holder
    // has no offset to travel.
    if ((boolean) LibraryAccess.call(viewHolder, "shouldIgnore")) {
      toX = referenceView.left;
      toY = referenceView.top;
      
    } else {
      toX = item2.left;
      toY = item2.top;
      
    }
    
    // Assumes this is an ItemChangeAnimator; any other subclass throws ClassCastException here.
    ItemChangeAnimator that = (ItemChangeAnimator) this;
    if (vh == viewHolder) {
      // same holder: move it from its present position
      return that.animateMoveImpl(vh, fromX, fromY, toX, toY);
      
    }
    
    // resetAnimation ends the old holder's running animation. Translation and alpha are saved and
    // put back, so its fade starts from where it visibly is.
    final float prevTranslationX = vh.itemView.getTranslationX();
    final float prevTranslationY = vh.itemView.getTranslationY();
    final float prevAlpha = vh.itemView.getAlpha();
    that.resetAnimation(vh);
    vh.itemView.setTranslationX(prevTranslationX);
    vh.itemView.setTranslationY(prevTranslationY);
    vh.itemView.setAlpha(prevAlpha);
    
    that.resetAnimation(viewHolder);
    // the new holder starts at the old holder's place, invisible
    viewHolder.itemView.setTranslationX(-(int) (toX - fromX - prevTranslationX));
    viewHolder.itemView.setTranslationY(-(int) (toY - fromY - prevTranslationY));
    viewHolder.itemView.setAlpha(0);
    
    that.pendingChanges.add(new ItemChangeAnimator.ChangeInfo(vh, viewHolder, fromX,
        fromY, toX, toY));
    return true;
    
  }
  
}
