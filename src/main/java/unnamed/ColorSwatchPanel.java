/*
 * Holds a list of quick colour entries and turns them into tappable swatches inside a
 * LinearLayout. Colours come from the constructor arguments and from addDefaultColors, which fills
 * the shared static ColorPalette.colorCodes list once and appends every code in it. fillContainer
 * then inflates one rounded, gray-bordered swatch per entry. Set itemClickListener before calling
 * fillContainer, because each swatch receives the field's value at the moment it is built.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.QuickColorItem;

import java.util.ArrayList;
import java.util.List;

public class ColorSwatchPanel {

    public View.OnClickListener itemClickListener;


    public List<QuickColorItem> colorItems = new ArrayList<>();

    public ColorSwatchPanel(String... defaultColorAry) {
        for (String color : defaultColorAry) {
            // Inserting at index 0 reverses the arguments: passing "#111", "#222" gives the list
            // ["#222", "#111"]. Defaults added later are appended after these entries.
            this.colorItems.add(0, new QuickColorItem(color));
        }
    }

    /**
     * The view found by containerId must be a LinearLayout. Each call appends swatches without
     * clearing the container, so a second call shows every colour twice.
     */
    public ColorSwatchPanel fillContainer(View rootView, int containerId) {
        LinearLayout colorContainerRl = rootView.findViewById(containerId);
        for (QuickColorItem item : this.colorItems) {
            FrameLayout child = (FrameLayout) android.view.View.inflate(App.appContext, R.layout.item_quick_color, null);
            TextView colorTv = (TextView) child.getChildAt(0);
            GradientDrawable shape = new GradientDrawable();
            // Color.parseColor throws IllegalArgumentException on a malformed code, which stops
            // the loop and leaves the swatches added so far in place.
            shape.setColor(Color.parseColor(item.getColor()));
            int parametersDp = PayResultActivity.Helpers.dpToPx(App.appContext, 40.0F);
            shape.setSize(parametersDp, parametersDp); //设置长宽dp
            shape.setCornerRadius(PayResultActivity.Helpers.dpToPx(App.appContext, 16.0F));
            shape.setStroke(1, Color.GRAY);
            colorTv.setBackground(shape);
            // The tag carries the colour string, so one shared click listener can read from the
            // clicked view which swatch was tapped.
            child.setTag(item.getColor());
            child.setOnClickListener(itemClickListener);
            if (!TextUtils.isEmpty(item.getNick())) {
                colorTv.setText(item.getNick());
            }
            colorContainerRl.addView(child);
        }
        return this;
    }



    /**
     * colorCodes is static, so the first caller builds the palette and later calls reuse it. Its
     * codes are appended after any colours passed to the constructor.
     */
    public ColorSwatchPanel addDefaultColors()
    {
        if(ColorPalette.colorCodes.size() == 0)
        {
            ColorPalette.colorCodes.add("#00ffffff");
            ColorPalette.colorCodes.add("#ffffff");
            ColorPalette.colorCodes.add("#616161");
            ColorPalette.colorCodes.add("#000000");
            ColorPalette.colorCodes.addAll(ColorPalette.paletteOf("red"));
            ColorPalette.colorCodes.addAll(ColorPalette.paletteOf("orange"));
            ColorPalette.colorCodes.addAll(ColorPalette.paletteOf("teal"));
            ColorPalette.colorCodes.addAll(ColorPalette.paletteOf("blue"));
            ColorPalette.colorCodes.addAll(ColorPalette.paletteOf("purple"));
            ColorPalette.colorCodes.addAll(ColorPalette.paletteOf("brown"));
            ColorPalette.colorCodes.addAll(ColorPalette.paletteOf("blue_grey"));
            ColorPalette.colorCodes.addAll(ColorPalette.paletteOf("grey"));
        }

        for(String code : ColorPalette.colorCodes)
        {
            // The fully transparent code gets a text label, because its swatch has no visible
            // fill.
            if("#00ffffff".equals(code)) {
                this.colorItems.add(new QuickColorItem(code, "透明"));
            }
            else {
                this.colorItems.add(new QuickColorItem(code));
            }
        }

        return this;
    }
}
