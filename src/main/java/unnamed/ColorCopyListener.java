/*
 * Dialog button handler that copies the owning ColorChoiceDialog's label to the system clipboard
 * as plain text, then shows a short toast containing that label. It reads owner.label when the
 * button is clicked, so the copied value is whatever the dialog holds at that moment.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.app.App;

public class ColorCopyListener implements DialogInterface.OnClickListener{

    public final ColorChoiceDialog owner;

    public ColorCopyListener(ColorChoiceDialog owner)
    {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        //获取剪贴板管理器：
        ClipboardManager cm =
                (ClipboardManager) App.appContext
                        .getSystemService(Context.CLIPBOARD_SERVICE);

// 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("text",owner.label);
// 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        Toast.makeText(App.appContext, StringHelper.newBuilder("已复制颜色代码：").append(owner.label).toString(),Toast.LENGTH_SHORT).show();
    }
}
