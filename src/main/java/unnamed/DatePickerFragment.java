/*
 * Hosts a date selector inside a fragment. onCreate restores the selector and its calendar
 * constraints from saved state, or from the fragment arguments on first creation. onCreateView
 * asks the selector to build the UI and forwards each selection change to the registered
 * listeners. onSaveInstanceState writes both objects back under the same keys.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.datepicker.CalendarConstraints;

import java.util.Iterator;

public final class DatePickerFragment<S> extends ListenerFragment<S> {
    public SelectionHost<S> dateSelector;
    public CalendarConstraints calendarConstraints;

    public DatePickerFragment() {}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones onCreate reads, or the state is lost when the fragment is
        // recreated.
        outState.putParcelable("DATE_SELECTOR_KEY", this.dateSelector);
        outState.putParcelable("CALENDAR_CONSTRAINTS_KEY", this.calendarConstraints);
    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return this.dateSelector.onCreateView(
                layoutInflater,
                container,
                savedInstanceState,
                this.calendarConstraints,
                new SelectionListener<S>() {
                    @Override
                    public void onSelectionChanged(S selection) {
                        // Each change goes to every listener in the inherited listeners
                        // collection, in iteration order.
                        Iterator<SelectionListener<S>> iterator = listeners.iterator();
                        while (iterator.hasNext()) {
                            (iterator.next()).onSelectionChanged(selection);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments. When there is no saved state, the
        // arguments must already be set before onCreate runs.
        Bundle arguments =
                savedInstanceState == null ? getArguments() : savedInstanceState;
        dateSelector = (SelectionHost<S>) arguments.getParcelable("DATE_SELECTOR_KEY");
        calendarConstraints = (CalendarConstraints) arguments.getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }
}
