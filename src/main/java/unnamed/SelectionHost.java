/*
 * Parcelable contract for a selection of type S: it supplies a title, builds its view from an
 * inflater, calendar constraints and a SelectionListener, accepts ids through selectItem, and
 * exposes the selection, whether it is complete, the selected ids and the selected id ranges.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.CalendarConstraints;

import java.util.Collection;

public interface SelectionHost<S> extends Parcelable {
    String getTitle(Context context);

    int getTitleResId(Context context);

    View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState,
            CalendarConstraints constraints,
            SelectionListener<S> selectionListener);

    void selectItem(long id);

    S getSelection();

    boolean isSelectionComplete();

    Collection<Long> getSelectedIds();

    Collection<Pair<Long, Long>> getSelectedRanges();
}
