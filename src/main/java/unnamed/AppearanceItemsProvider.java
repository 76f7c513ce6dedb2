/*
 * Builds the appearance editor for a widget as five WidgetPage entries, each made from a context,
 * a page number and a Populator that fills a container when it is called. The first three pages
 * also carry a title; the last two are made with create and have none. Each Populator builds its
 * items from the PageContext it receives and appends their inflated layouts, so the order of the
 * addView calls is the order in which items appear on the page. The widget argument is not read
 * here.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class AppearanceItemsProvider implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget widget) {
        // Array order sets the page order, but the page numbers passed (0, 1, 8, 11, 15) are not
        // consecutive, so a page's number and its index differ from the third entry on: index 2
        // carries 8.
        return new WidgetPage[]{
                // 第一个Tab：颜色
                WidgetPage.createWithTitle(context, 0, "颜色", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext ctx) {
                        // Every item is built with the same ctx and inflated at once. To add an
                        // item, construct it with ctx and append its inflateLayout() result at the
                        // position where it should appear.
                        container.addView(new ColorPreviewItem(ctx).inflateLayout());
                        container.addView(new BubbleColorItem(ctx).inflateLayout());
                        container.addView(new ColorPickerPage(ctx).inflateLayout());
                        container.addView(new AlignPanel(ctx).inflateLayout());
                    }
                }),
                // 第二个Tab：字体
                WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext ctx) {
                        container.addView(new FontColorSwatchPage(ctx).inflateLayout());
                        container.addView(new ColorPickerItem(ctx).inflateLayout());
                        container.addView(new FontColorCodeItem(ctx).inflateLayout());
                        container.addView(new FontTypeItem(ctx).inflateLayout());
                        container.addView(new FontSizeSeekItem(ctx).inflateLayout());
                    }
                }),
                // 第三个Tab：头像
                WidgetPage.createWithTitle(context, 8, "头像", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext ctx) {
                        container.addView(new AvatarPickerFragment(ctx).inflateLayout());
                        container.addView(new ImgPaddingConfigItem(ctx).inflateLayout());
                    }
                }),
                WidgetPage.create(context, 11, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext ctx) {
                        container.addView(new NicknameDialog(ctx).inflateLayout());
                        container.addView(new NickNamePage(ctx).inflateLayout());
                        container.addView(new ChatNickToggleItem(ctx).inflateLayout());
                    }
                }),
                WidgetPage.create(context, 15, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext ctx) {
                        container.addView(new WidgetTypeLabelPage(ctx).inflateLayout());
                    }
                })
        };
    }
}
