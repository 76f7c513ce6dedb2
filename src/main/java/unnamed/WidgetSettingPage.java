/*
 * Reuses the text setting page and relabels its chip after the parent has bound the view.
 */
package unnamed;

public class WidgetSettingPage extends TextSettingClickListener {
    
    public WidgetSettingPage(WidgetPage.PageContext ctx) {
        super(ctx);
    }
    
    @Override
    public void bindView(android.view.View v) {
        super.bindView(v);
        setChipText("设置字幕");
    }
}
