/*
 * An ItemAdapter over the given item list; only the list is passed to the superclass.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.activity.BaseSortActivity;

import java.util.List;

public class SortListAdapter extends ItemAdapter<ItemAdapter.Item> {

	public SortListAdapter(final BaseSortActivity activity, final List items) {
		super(items);
	}

}
