/*
 * A color-code chooser dialog with an edit field for the color string, an alpha seek bar with a
 * three-digit readout, and a rounded preview swatch. The constructor inflates the views and hands
 * them to params. show() then builds and displays the dialog and routes all three buttons and
 * dismissal to callback, so callback must be set before the user can click. applyColor pushes a
 * valid code into the field, the seek bar and the swatch. Releasing the seek bar merges its
 * position into the current code as the alpha and applies the result.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ColorPickerDialog extends AlertDialogBuilderHolder.BaseDialog implements SeekBar.OnSeekBarChangeListener {
    public Button positiveButton, negativeButton, neutralButton;

    public EditText colorEdit;
    public TextView previewText;
    public ImageView previewImage;
    public SeekBar seekBar;
    public ColorPickerCallback callback;
    public AlertDialogBuilderHolder dialog;
    /**
     * Swatch width and height in pixels, computed once from 56.0F with dpToPx.
     */
    public int size;

    public ColorPickerDialog(Context ctx) {
        super(ctx);
        View view = View.inflate(ctx, R.layout.layout_text_color_choose, null);
        colorEdit = view.findViewById(R.id.widget_text_color_edit);
        previewText = view.findViewById(R.id.color_text_preview);
        seekBar = view.findViewById(R.id.widget_backgroud_alpha_seekbar);
        previewImage = view.findViewById(R.id.preview_image);

        seekBar.setOnSeekBarChangeListener(this);
        size = PayResultActivity.Helpers.dpToPx(App.appContext, 56.0F);

        params.mForceInverseBackground = true;
        params.mView = view;
    }

    public void show() {
        // The dialog must be created and shown before its buttons are read, and the dialog field
        // must be set before any click listener uses it.
        dialog = createDialog();
        dialog.show();

        neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // Positive and negative pass the built dialog, but neutral passes this ColorPickerDialog,
        // so the callback can call applyColor on it.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPositiveClick(dialog, colorEdit);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onNegativeClick(dialog, colorEdit);
            }
        });
        neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onNeutralClick(ColorPickerDialog.this, colorEdit);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onDismiss(dialog);
            }
        });
    }

    /**
     * Does nothing to the views unless the code passes the isValidColor check; otherwise it only
     * shows a toast. Setting the progress here fires onProgressChanged but not
     * onStopTrackingTouch, so there is no loop back into this method.
     */
    public void applyColor(String color) {
        if (PayResultActivity.Helpers.isValidColor(color)) {
            // The alpha taken from the code becomes the seek bar position, which keeps the bar and
            // the code in step.
            int alpha = PayResultActivity.Helpers.alphaOf(color);
            colorEdit.setText(color);
            seekBar.setProgress(alpha);
            GradientDrawable gd = new GradientDrawable();
            // This relies on isValidColor accepting only codes that Color.parseColor can read;
            // otherwise parseColor throws IllegalArgumentException.
            gd.setColor(Color.parseColor(color));
            gd.setSize(size, size);
            gd.setCornerRadius(PayResultActivity.Helpers.dpToPx(App.appContext, 16.0F));
            previewImage.setBackground(gd);
        } else {
            FrameWorkWidget.sendToast("颜色代码有误");
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Zero-pads to three digits, so a progress of 42 shows as 042.
        previewText.setText(String.format("%03d", Integer.valueOf(progress)));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The code is rewritten only on release, so dragging updates just the readout.
        String color = colorEdit.getText().toString();
        if (PayResultActivity.Helpers.isValidColor(color)) {
            // withAlpha combines the current code with the bar position, and applyColor validates
            // the result again.
            color = PayResultActivity.Helpers.withAlpha(color, seekBar.getProgress());
            applyColor(color);
        } else {
            FrameWorkWidget.sendToast("颜色代码有误");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public interface ColorPickerCallback {
        void onNeutralClick(ColorPickerDialog dialog, EditText colorCodeEdit);

        void onPositiveClick(AlertDialogBuilderHolder dialog, EditText colorCodeEdit);

        void onNegativeClick(AlertDialogBuilderHolder dialog, EditText colorCodeEdit);

        void onDismiss(DialogInterface dialog);
    }
}
