/*
 * Builds the chat widget's settings pages as five WidgetPage entries, each with a Populator that
 * adds inflated setting items to the parent it is given. Every item receives the PageContext of
 * its own page. Pages 1, 8 and 3 get a title through createWithTitle, and pages 0 and 16 are made
 * with create and no title. The appWidget argument is not read here.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class ChipTextTabsProvider implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        // Pages are returned in array order. Their ids (0, 1, 8, 3, 16) are not sorted, so the
        // order does not follow the id.
        return new WidgetPage[]{
                WidgetPage.create(context, 0, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext page_ctx) {
                        // The untitled colour page holds three items: bubble colour, colour pick
                        // and colour-code entry. They appear in the order they are added.
                        parent.addView(new BubbleColorPage(page_ctx).inflateLayout());
                        parent.addView(new ColorPickPage(page_ctx).inflateLayout());
                        parent.addView(new ColorCodeDialogItem(page_ctx).inflateLayout());
                    }
                }),
                // 字体
                WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext page_ctx) {
                        // The order of these six items sets their order inside the page.
                        parent.addView(new StyleDialogOpener(page_ctx).inflateLayout());
                        parent.addView(new TextSettingClickListener(page_ctx).inflateLayout());
                        parent.addView(new FontColorPicker(page_ctx).inflateLayout());
                        parent.addView(new ColorInputFragment(page_ctx).inflateLayout());
                        parent.addView(new FontTypeItem(page_ctx).inflateLayout());
                        parent.addView(new FontSizeSeekItem(page_ctx).inflateLayout());
                    }
                }),
                // 头像
                WidgetPage.createWithTitle(context, 8, "头像", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext page_ctx) {
                        // The titled page with id 8 holds a single background picker item.
                        parent.addView(new BackgroundPickerFragment(page_ctx).inflateLayout());
                    }
                }),
                // 排版
                WidgetPage.createWithTitle(context, 3, "排版", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext page_ctx) {
                        parent.addView(new DirectionToggleItem(page_ctx).inflateLayout());
                        // DirectionToggleItem is added before GravityPage, so it shows above it on
                        // the page.
                        parent.addView(new GravityPage(page_ctx).inflateLayout());
                    }
                }),
                WidgetPage.create(context, 16, new WidgetPage.Populator() {
                    // The last page has no title and holds one item.
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext page_ctx) {
                        // Unlike the other items, AppPickerItem is built through inflateView, and
                        // its label string is passed in here rather than coming from its own
                        // layout.
                        parent.addView(new AppPickerItem(page_ctx).inflateView("点击头像跳转APP"));
                    }
                }),
        };
    }
}
