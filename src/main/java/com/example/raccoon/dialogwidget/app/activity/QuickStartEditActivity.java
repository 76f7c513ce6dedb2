/*
 * Lets the user pick and order quick-start entries. The comma-separated id string from the
 * launching intent is split into two lists: a selected list shown in a draggable grid, and an
 * available list holding every registry entry whose id is not in that string. Both adapters fill
 * the activity's shared list fields in their constructors, so they must be created after quickIds
 * is read, as initData does. Dragging reorders selectedItems in place. The save menu item joins
 * the selected ids back into a comma-separated string and returns it as the activity result.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.MoveItemClickListener;
import unnamed.QuickStartItem;
import unnamed.QuickStartItemClickListener;
import unnamed.ShortcutAppRegistry;

public class QuickStartEditActivity extends AppBaseActivity implements Toolbar.OnMenuItemClickListener {

    public RecyclerView availableRecycler;
    public RecyclerView selectedRecycler;

    /**
     * Both lists are replaced wholesale by the adapter constructors; these initial empty lists
     * only exist until initData runs.
     */
    public List<QuickStartItem> availableItems = new ArrayList<>();
    public List<QuickStartItem> selectedItems = new ArrayList<>();

    public String quickIds;
    public static final int initialIndex = 0;

    public AvailableAdapter availableAdapter;
    public SelectedAdapter selectedAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_quick_start_edit;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public void onBtnClick(View v) {

    }

    @Override
    public void initViews() {
        availableRecycler = findViewById(R.id.activity_quick_start_edit_recycler_available);
        selectedRecycler = findViewById(R.id.activity_quick_start_edit_recycler_selected);
        availableRecycler.setLayoutManager(new GridLayoutManager(App.appContext, 4));
        selectedRecycler.setLayoutManager(new GridLayoutManager(App.appContext, 4));
        selectedRecycler.setNestedScrollingEnabled(false);
        selectedRecycler.setItemAnimator(new DefaultItemAnimator());
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        quickIds = intent.getStringExtra("INTENT_KEY_QUICK_IDS");
        // Each adapter constructor overwrites one shared list field, so the adapters must be built
        // after quickIds is read; split is called on it, so the extra is expected to be present.
        availableRecycler.setAdapter(availableAdapter = new AvailableAdapter(quickIds));
        selectedRecycler.setAdapter(selectedAdapter = new SelectedAdapter(quickIds));
        // Only the selected grid gets drag support, so only the chosen entries can be reordered.
        new ItemTouchHelper(new ItemDragCallback()).attachToRecyclerView(selectedRecycler);
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_only, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_item_save) {
            // An empty selection keeps the activity open and sets no result.
            if (selectedItems.size() == 0) {
                showToast("\u81f3\u5c11\u4fdd\u7559\u4e00\u4e2a\u529f\u80fd\u9879");
                return true;
            }

            // Ids are written in the current order of selectedItems, which reflects any drags; for
            // example, items with ids 3 then 1 produce the string 3,1 under the same extra key the
            // activity was started with.
            List<String> selectedIds = new ArrayList<>();
            for (QuickStartItem item1 : selectedItems) {
                selectedIds.add(item1.id + "");
            }

            String quickIds = PayResultActivity.Helpers.join(",", selectedIds);
            Intent intent = new Intent();
            intent.putExtra("INTENT_KEY_QUICK_IDS", quickIds);
            setResult(RESULT_OK, intent);
            finish();
        }
        return true;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public ImageView icon;
        public TextView title;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            icon = itemView.findViewById(R.id.layout_quick_start_icon);
            title = itemView.findViewById(R.id.layout_quick_start_title);
        }
    }

    public class ItemDragCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Swipe flags are zero, so onSwiped is never triggered and rows can only be dragged.
            int dragFlags = 15;
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Moving one step at a time shifts every item in between instead of exchanging only
            // the two ends: dragging from 1 to 3 swaps (1,2) then (2,3), so the dragged item lands
            // at 3 and the old items at 2 and 3 move up to 1 and 2.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++){
                    Collections.swap(selectedItems, i, i + 1);
                }
            }
            else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(selectedItems, i, i - 1);

                }
            }
            // notifyItemMoved animates the move without rebinding, so click listeners keep their
            // old positions until clearView runs.
            selectedAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Rebinding every row once the drag ends gives each QuickStartItemClickListener the
            // row's current position, because onBindViewHolder hands the position to the listener
            // at bind time.
            selectedAdapter.notifyItemRangeChanged(0, selectedItems.size());
        }
    }

    public class SelectedAdapter extends RecyclerView.Adapter {
        public final QuickStartEditActivity activity = QuickStartEditActivity.this;

        /**
         * Replaces the activity's selectedItems with the list ShortcutAppRegistry.getAppsByIds
         * returns for the comma-split ids; getItemCount and onBindViewHolder then read that field.
         */
        public SelectedAdapter(String quickIds) {
            String[] split = quickIds.split(",");
            selectedItems = ShortcutAppRegistry.getAppsByIds(split);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(View.inflate(parent.getContext(), R.layout.layout_quick_start_item, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.icon.setImageResource(selectedItems.get(position).iconRes);
            itemViewHolder.title.setText(selectedItems.get(position).title);
            // The listener receives the bind-time position, which is why
            // ItemDragCallback.clearView rebinds all rows after a reorder.
            itemViewHolder.root.setOnClickListener(new QuickStartItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return selectedItems.size();
        }
    }

    public class AvailableAdapter extends RecyclerView.Adapter {
        public final QuickStartEditActivity activity = QuickStartEditActivity.this;

        /**
         * Keeps each registry entry whose id, turned into a string, is not among the split ids:
         * with registry ids 1, 2, 3 and quickIds 2, availableItems becomes the entries 1 and 3.
         * Matching is on exact text, so an id written with spaces or leading zeros does not match,
         * and its entry stays in the available list.
         */
        public AvailableAdapter(String quickIds) {
            String[] split = quickIds.split(",");
            Map<Integer, QuickStartItem> apps = ShortcutAppRegistry.apps;
            List<String> asList = Arrays.asList(split);
            List<QuickStartItem> unAvailableList = new ArrayList<>();
            List<QuickStartItem> availableList = new ArrayList<>();
            // The available order follows the iteration order of ShortcutAppRegistry.apps.
            for (Map.Entry<Integer, QuickStartItem> entry : apps.entrySet()) {
                availableList.add(entry.getValue());
            }
            for (QuickStartItem item : availableList) {
                if (!asList.contains(item.id + "")) {
                    unAvailableList.add(item);
                }
            }
            availableItems = unAvailableList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(View.inflate(parent.getContext(), R.layout.layout_quick_start_item, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.icon.setImageResource(availableItems.get(position).iconRes);
            itemViewHolder.title.setText(availableItems.get(position).title);
            // As in the selected grid, the listener captures the position at bind time.
            itemViewHolder.root.setOnClickListener(new MoveItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return availableItems.size();
        }
    }
}
