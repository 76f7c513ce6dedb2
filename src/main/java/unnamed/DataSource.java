package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.CalendarConstraints;

/**
 * A calendar page: the pager of months (recyclerView), the year grid (yearView), the button that
 * toggles between them, the date selection and its constraints, and the page now shown.
 */
public abstract class DataSource<S> extends ListenerFragment<S> {
    public View toggleButton;
    public RecyclerView recyclerView;
    public RecyclerView yearView;
    public Object current;
    public CalendarConstraints constraints;
    public SelectionHost<S> selector;

    public LinearLayoutManager getLayoutManager() {
        return (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    /** Shows the given page (an item of the ItemSelector) and makes it the current one. */
    public abstract void setCurrentPage(Object page);
}
