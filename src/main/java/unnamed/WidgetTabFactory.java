/*
 * Supplies the six configuration pages of the widget designer. Each is built through
 * WidgetPage.create or createWithTitle with a numeric id and a Populator. Each Populator creates
 * its config cards from the given PageContext, inflates them and adds them to the parent, so the
 * order of the addView calls is the child order inside the page. The array lists the pages with
 * ids 0, 1, 8, 3, 9 and 15, so the ids do not match array positions.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class WidgetTabFactory implements WidgetItemsProvider {

    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        return new WidgetPage[]{
                WidgetPage.create(context, 0, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext pageContext) {
                        parent.addView(new BubbleColorPage(pageContext).inflateLayout());
                        parent.addView(new ColorPickPage(pageContext).inflateLayout());
                        parent.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
                    }
                }),

                // font
                WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext pageContext) {
                        parent.addView(new StyleDialogOpener(pageContext).inflateLayout());
                        parent.addView(new TextSettingClickListener(pageContext).inflateLayout());
                        parent.addView(new FontColorPicker(pageContext).inflateLayout());
                        parent.addView(new ColorInputFragment(pageContext).inflateLayout());
                        parent.addView(new FontTypeItem(pageContext).inflateLayout());
                        parent.addView(new FontSizeSeekItem(pageContext).inflateLayout());
                    }
                }),

                // avatar
                WidgetPage.createWithTitle(context, 8, "头像", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext pageContext) {
                        parent.addView(new BackgroundPickerFragment(pageContext).inflateLayout());
                    }
                }),

                // layout
                WidgetPage.createWithTitle(context, 3, "排版", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext pageContext) {
                        parent.addView(new DirectionToggleItem(pageContext).inflateLayout());
                        parent.addView(new GravityPage(pageContext).inflateLayout());
                    }
                }),

                WidgetPage.create(context, 9, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext pageContext) {
                        parent.addView(new ExpressNumItem(pageContext).inflateLayout());
                    }
                }),

                WidgetPage.create(context, 15, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext pageContext) {
                        parent.addView(new WidgetTypeLabelPage(pageContext).inflateLayout());
                    }
                })
        };
    }
}
