/*
 * Handles a click by reading the system clipboard and putting the first item's text, trimmed, into
 * whichever of the owner panel's input fields has focus at that moment; a toast is shown instead
 * when the clipboard holds nothing.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.app.App;

import java.util.Objects;

/**
 * =========================================================
 * @নাম   ClipboardPasteListener
 * @ভূমিকা 从剪贴板中获取到输入内容然后将其输入到输入框中
 * ========================================================
 */
public class ClipboardPasteListener implements View.OnClickListener {
    public final BasePanelView owner;

    public ClipboardPasteListener(BasePanelView owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View view) {
        BasePanelView basePanelView = this.owner;
        BasePanelView.Callback2 callback2 = basePanelView.holder;
        Button builderHolder = basePanelView.firstButton;
        EditText[] editTextArray = basePanelView.inputs;
        // Casts the panel's holder to PanelCallbackHolder, throwing if it is another type or null,
        // before the clipboard is read.
        Objects.requireNonNull((PanelCallbackHolder)callback2);
        ClipboardManager clipboardManager = (ClipboardManager)App.appContext.getSystemService("clipboard");
        ClipData clipData = clipboardManager.getPrimaryClip();
        // The toast covers only a missing or itemless clip; a first item whose text is null, such
        // as a non-text clip, leaves every field unchanged without any message.
        if (clipData!=null && clipData.getItemCount()>0){
            //处理none-null的剪切板
            CharSequence charSequence = clipData.getItemAt(0).getText();
            if (charSequence!=null){
                String text = charSequence.toString();
                for (EditText editText : editTextArray){
                    if (editText.isFocused()){
                        // Replaces the field's whole content rather than inserting at the cursor.
                        editText.setText(text.trim());
                    }
                }
            }
        }else{
            Toast.makeText(App.appContext, "剪贴板没有任何内容",Toast.LENGTH_SHORT).show();
        }
    }
}
