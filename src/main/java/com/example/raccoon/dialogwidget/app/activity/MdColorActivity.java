/*
 * Shows a palette screen with one card for each entry in MdGroups.groups and a list of the colors
 * in the chosen group, with the header tinted by that group's backColor. Tapping a group card
 * swaps the shared adapter's list and refreshes it. Tapping a color row does one of two things:
 * when the screen was launched for a result from a fragment, it opens a dialog to apply the color;
 * otherwise it copies the color code to the clipboard. The static launchSource, set by whichever
 * start method was used, chooses between these two behaviors, so it must be set before the
 * activity is shown.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.MDColor;
import com.example.raccoon.dialogwidget.app.bean.MDGroup;

import java.util.List;
import java.util.Map;

import unnamed.ColorChoiceDialog;
import unnamed.ColorCopyListener;
import unnamed.ColorResultListener;
import unnamed.ColorChoiceCancelListener;
import unnamed.MdGroups;
import unnamed.StringHelper;

/**
 * 颜色活动页
 *
 */
public class MdColorActivity extends AppBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public LinearLayout groupContainer;
    public LinearLayout headerLayout;
    public ListView listView;

    // 1：从碎片启动并返回结果；0：独立启动
    public static int launchSource;

    /**
     * 活动跳转，带结果返回
     */
    public static void startForResult(Fragment fragment) {
        // Set before the intent is sent, because ColorClickListener later reads this static value
        // to decide between the apply dialog and a plain copy.
        launchSource = 1;
        Intent intent = new Intent(App.appContext, MdColorActivity.class);
        // 1268 is the request code, and the fragment gets it back in its result callback to tell
        // this result apart from others.
        fragment.startActivityForResult(intent, 1268);
    }

    public static void start() {
        launchSource = 0;
        Intent intent = new Intent(App.appContext, MdColorActivity.class);
        // Needed because the start uses the application context rather than an activity, and
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.appContext.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_md_color;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public void initViews() {
        headerLayout = findViewById(R.id.activity_md_colors_header_layout);
        groupContainer = findViewById(R.id.md_color_activity_color_group);
        listView = findViewById(R.id.md_color_activity_recycler_view);
    }

    @Override
    public void initData() {
        //颜色组选择视图
        MDGroup defaultGroup = null;
        ViewGroup container = groupContainer;
        // Each group adds one card colored by its foreColor and bound to its own
        // GroupSelectListener. The first entry the loop visits becomes the group whose backColor
        // tints the header.
        for (Map.Entry<String, MDGroup> entry : MdGroups.groups.entrySet()) {
            if (defaultGroup == null) {
                defaultGroup = entry.getValue();
            }
            FrameLayout root = (FrameLayout) View.inflate(container.getContext(), R.layout.layout_group_select, null);
            CardView card = root.findViewById(R.id.list_item_group_md_color);
            card.setCardBackgroundColor(Color.parseColor(entry.getValue().foreColor));
            card.setOnClickListener(new GroupSelectListener(entry.getValue()));
            container.addView(root);
        }
        // Guards the empty-map case, where no card is added and the header keeps the color from
        // its layout.
        if (defaultGroup != null) {
            headerLayout.setBackgroundColor(Color.parseColor(defaultGroup.backColor));
        }

        //默认显示颜色
        colorAdapter = new ColorAdapter(MdGroups.groups.get("red").mdColors);
        // This one adapter stays attached for the life of the screen, and GroupSelectListener
        // replaces its colors list in place instead of creating a new adapter.
        listView.setAdapter(colorAdapter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public void onBtnClick(View v) {}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}


    /**
     * 颜色选择监听
     */
    public class GroupSelectListener implements View.OnClickListener {

        public MDGroup group;

        public GroupSelectListener(MDGroup mdGroup) {
            this.group = mdGroup;
        }

        @Override
        public void onClick(View v) {
            // Replacing the adapter's list and calling notifyDataSetChanged makes the ListView
            // query getCount and getView again, so the rows redraw with the new group's colors.
            headerLayout.setBackgroundColor(Color.parseColor(group.backColor));
            colorAdapter.colors = group.mdColors;
            colorAdapter.notifyDataSetChanged();
        }
    }

    public ColorAdapter colorAdapter;

    /**
     * Adapter over the current group's MDColor list, where an item's id is simply its position.
     */
    public class ColorAdapter extends BaseAdapter {
        public List<MDColor> colors;

        public ColorAdapter(List<MDColor> colors) {
            this.colors = colors;
        }

        @Override
        public int getCount() {
            return colors.size();
        }

        @Override
        public Object getItem(int position) {
            return colors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // Row views are recycled. A row is inflated and its views cached in a ViewHolder tag
            // only when convertView is null; otherwise the cached holder is reused so findViewById
            // is not repeated.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(parent.getContext(), R.layout.list_item_md_colors, null);
                holder.frame = view.findViewById(R.id.list_item_md_color_link);
                holder.text = view.findViewById(R.id.list_item_md_color_text);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            MDColor color = colors.get(position);
            // Each row shows the name and value separated by two spaces on a background of that
            // same value. For example, a color named 500 with value #F44336 reads "500  #F44336".
            // Color.parseColor throws IllegalArgumentException if the value is not a parseable
            // color string.
            holder.text.setText(String.format("%s  %s", color.getName(), color.getValue()));
            holder.text.setBackgroundColor(Color.parseColor(color.getValue()));
            // The listener is set on every bind, not only when the row is inflated, because a
            // recycled row would otherwise keep the click target of the color it showed before.
            holder.frame.setOnClickListener(new ColorClickListener(color.getValue()));
            return view;
        }

        public class ViewHolder {
            public FrameLayout frame;
            public TextView text;
        }
    }

    public class ColorClickListener implements View.OnClickListener {

        public String color;

        public ColorClickListener(String color) {
            this.color = color;
        }

        @Override
        public void onClick(View v) {
            // When launched for a result, the choice goes through a dialog whose label carries the
            // color. Its three buttons are handled by a ColorResultListener, a
            // ColorChoiceCancelListener and a ColorCopyListener, each built around that same
            // dialog.
            if (launchSource == 1) {
                ColorChoiceDialog dialog = new ColorChoiceDialog(MdColorActivity.this);
                dialog.label = color;
                AlertController.AlertParams params = dialog.params;
                params.mTitle = "设置颜色";
                params.mMessage = "是否将所选颜色应用到当前微件？";
                params.mPositiveButtonText = "确定";
                params.mPositiveButtonListener = new ColorResultListener(dialog);
                params.mNegativeButtonText = "取消";
                params.mNegativeButtonListener = new ColorChoiceCancelListener(dialog);
                params.mNeutralButtonText = "复制颜色代码";
                params.mNeutralButtonListener = new ColorCopyListener(dialog);
                dialog.show();
            } else {
                // When launched on its own, the color string is put on the system clipboard as
                // plain text and a short toast shows the copied code.
                ClipboardManager manager = (ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text", color);
                manager.setPrimaryClip(clipData);
                Toast.makeText(App.appContext, StringHelper.newBuilder("已复制颜色代码：")
                        .append(color).toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
