/*
 * A transition set whose three children run one after another, since ordering 1 is sequential:
 * FadeTransition(2), ChangeBounds, then FadeTransition(1).
 */
package unnamed;

import androidx.transition.ChangeBounds;
import androidx.transition.TransitionSet;

public class DefaultItemList extends TransitionSet
{

    public DefaultItemList()
    {
        super();
        setOrdering(1);
        addTransition(new FadeTransition(2));
        addTransition(new ChangeBounds());
        addTransition(new FadeTransition(1));
    }
    
}
