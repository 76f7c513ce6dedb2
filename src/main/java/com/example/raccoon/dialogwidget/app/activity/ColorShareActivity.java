/*
 * Lists color cards in a vertical RecyclerView and, when opened through a Uri, first parses the
 * card carried in its query. initData chooses the mode: a Uri leads to building a ColorCapture
 * from its data parameter and handing it to a ColorLoadTask, while no Uri sets shareMode to 1 and
 * runs the task with null. ColorAdapter turns each ColorCapture's JSON color text into a name row,
 * a copy button and a row of rounded swatches. ColorItemHolder reads shareMode when it is built to
 * decide whether the copy button shows.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.ColorCapture;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ColorLoadTask;
import unnamed.ColorShareResultListener;
import unnamed.CommonUtils;
import unnamed.CopyColorListener;
import unnamed.DialogHolder;

/**
 * ## 分享色卡
 *
 * - [x] 接收色卡分享Intent
 *      - [x] 保存色卡
 * - [x] 查询历史色卡
 */
public class ColorShareActivity extends AppBaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Stays 0, the default, when the activity is opened with a Uri, and initData sets it to 1 when
     * there is none. ColorItemHolder reads it in its constructor, so it must be set before any
     * holder is created.
     */
    public int shareMode;

    public RecyclerView colorList;

    @Override
    public int getToolbarId() {
        return R.id.toolbar_title;
    }

    @Override
    public boolean isStatusBarDark() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_color_share;
    }

    @Override
    public void initViews() {
        colorList = findViewById(R.id.color_list);
        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }


    @Override
    public void initData() {
        Uri data = getIntent().getData();
        if (data != null) {
            // getQueryParameter returns null when the parameter is absent; the next line turns
            // that into a JSONException so the one catch below handles both a missing and a
            // malformed parameter.
            String dataStr = data.getQueryParameter("data");

            try {
                if (dataStr == null) throw new JSONException("No data parameter");
                // The parameter must hold an object whose data key is itself an object with a
                // colors array, for example
                // {"data":{"name":"Sea","colors":["#112233","#445566"]}}; a missing colors key
                // throws, while a missing name gives an empty string.
                JSONObject dataJson = new JSONObject(dataStr).getJSONObject("data");
                JSONArray colorsJson = dataJson.getJSONArray("colors");
                String name = dataJson.optString("name");

                // The colors are kept as the array's JSON text, which onBindViewHolder later takes
                // apart by hand.
                ColorCapture colorCapture = new ColorCapture().setName(name)
                        .setColors(colorsJson.toString());
                DialogHolder colorLoadTask = CommonUtils.createProgressDialog(this);
                colorLoadTask.callback = new ColorLoadTask(this, colorCapture);

                colorLoadTask.execute(new ColorCapture[]{colorCapture});

                FrameWorkWidget.sendToast("\u8272\u5361\u5df2\u4fdd\u5b58\uff01\u70b9\u51fb\u989c\u8272\u65b9\u5757\u53ef\u590d\u5236\u989c\u8272");
            } catch (JSONException e) {
                // On any JSON failure no task is started and no toast is sent.
                e.printStackTrace();
            }
        } else {
            shareMode = 1;
            DialogHolder colorLoadTask = CommonUtils.createProgressDialog(this);
            colorLoadTask.callback = new ColorLoadTask(this, null);

            // In this mode the task gets a null capture, unlike the share path, which passes the
            // parsed one.
            colorLoadTask.execute(new ColorCapture[]{null});
        }
    }

    @Override
    public void onBtnClick(View v) {
    }

    public class ColorAdapter extends RecyclerView.Adapter {
        public final ColorShareActivity shareActivity = ColorShareActivity.this;

        public List<ColorCapture> captures;

        /**
         * Swatch edge in pixels: 48dp converted once per adapter and reused for every swatch
         * drawable.
         */
        public int swatchSize;

        public ColorAdapter(List<ColorCapture> captures) {
            this.captures = captures;
            swatchSize = PayResultActivity.Helpers.dpToPx(App.appContext, 48.0F);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with a null parent means the layout params on the item root in XML are not
            // applied.
            ColorItemHolder holder = new ColorItemHolder(View.inflate(parent
                    .getContext(), R.layout.item_color_recycler, null));

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
            ColorItemHolder holder = (ColorItemHolder) holder1;

            String name = captures.get(position).getName();
            // Rebuilds the color list from JSON text by dropping brackets, splitting on commas and
            // then stripping quotes, so ["#112233","#445566"] becomes #112233 and #445566; this
            // relies on no value containing a comma, bracket or quote.
            String[] colors = captures.get(position)
                    .getColors()
                    .replace("[", "")
                    .replace("]", "")
                    .split(",");

            for (int i = 0; i < colors.length; i++) {
                colors[i] = colors[i].replaceAll("\"", "");
            }

            holder.nameView.setText(name);
            // Each entry has a fixed role. Index 0 is the background of the name and the copy
            // button, 2 is the name text and 4 is the button text. An entry that is missing or
            // cannot be read is shown in gray.
            holder.nameView.setTextColor(colorAt(colors, 2));
            holder.nameView.setBackgroundColor(colorAt(colors, 0));

            holder.copyButton.setTextColor(colorAt(colors, 4));
            holder.copyButton.setBackgroundColor(colorAt(colors, 0));

            // The copy button gets the whole parsed array, while each swatch below gets only its
            // own entry.
            holder.copyButton.setOnClickListener(new ColorShareResultListener(this, colors));

            // The loop is bounded by the swatch views in the layout, not by the color count: extra
            // colors get no swatch, and swatches past the last color are gray and copy an empty
            // string.
            for (int i = 0; i < holder.swatches.size(); i++) {
                String color = i < colors.length ? colors[i] : "";

                GradientDrawable circle = new GradientDrawable();
                circle.setColor(colorAt(colors, i));
                circle.setSize(swatchSize, swatchSize);
                // A 16dp radius on a 48dp square gives rounded corners rather than a full circle.
                circle.setCornerRadius(PayResultActivity.Helpers.dpToPx(App.appContext, 16.0F));

                holder.swatches.get(i)
                        .setBackground(circle);

                holder.swatches.get(i).setOnClickListener(new CopyColorListener(this, color));
            }
        }

        @Override
        public int getItemCount() {
            return captures.size();
        }

        /**
         * Returns gray for an index past the end or for a string Color.parseColor rejects, such as
         * "blue-ish".
         */
        private int colorAt(String[] colors, int i) {
            if (i >= colors.length) return Color.GRAY;
            try {
                return Color.parseColor(colors[i]);
            } catch (IllegalArgumentException e) {
                return Color.GRAY;
            }
        }
    }

    public class ColorItemHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView copyButton;
        public List<ImageView> swatches = new ArrayList<>(5);

        public ColorItemHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.name);
            LinearLayout swatchContainer = itemView.findViewById(R.id.swatch);
            copyButton = itemView.findViewById(R.id.copy);

            // Read once per holder at creation, so every row hides the copy button when the
            // activity was opened from a Uri.
            if (shareMode == 0) copyButton.setVisibility(View.GONE);

            int swatchCount = swatchContainer.getChildCount();
            for (int i = 0; i < swatchCount; i++) {
                // Each child of the swatch container must be a FrameLayout whose first child is
                // the swatch ImageView; any other structure throws ClassCastException here.
                FrameLayout swatchWrapper = (FrameLayout) swatchContainer.getChildAt(i);

                swatches.add((ImageView) swatchWrapper.getChildAt(0));
            }
        }
    }
}
