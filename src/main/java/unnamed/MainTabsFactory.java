/*
 * Builds the fixed list of settings pages for a widget: five WidgetPage entries, each made with a
 * number, an optional tab title and a populator that adds setting item views to the page's
 * container. Each item is constructed from the page's PageContext and contributes the view
 * returned by its inflateLayout. The AppWidget argument is not read here, so the items get their
 * data only through the page context.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * 小部件设置分页工厂
 */
public class MainTabsFactory implements WidgetItemsProvider {
    /**
     * The numbers given to the factories are not in array order (0, 1, 8, 3, 6); TabPagerAdapter
     * indexes pages by array position, so moving an entry in the array changes its position there
     * while its number stays with it.
     */
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        // 创建并返回分页数组（参数：上下文、编号、标题、布局填充器）
        return new WidgetPage[]{
                // 无标题页面（参数：上下文、编号、布局填充器）
                WidgetPage.create(context, 0, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // Views are appended in the order written, so this order is the order the
                        // items appear in the container; the other populators follow the same
                        // rule.
                        container.addView(new BubbleColorPage(pageContext).inflateLayout());
                        container.addView(new ColorPickPage(pageContext).inflateLayout());
                        container.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
                    }
                }),

                // 字体页面
                WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new StyleDialogOpener(pageContext).inflateLayout());
                        container.addView(new FontColorPicker(pageContext).inflateLayout());
                        container.addView(new ColorInputFragment(pageContext).inflateLayout());
                        container.addView(new FontTypeItem(pageContext).inflateLayout());
                        container.addView(new FontSizeSeekItem(pageContext).inflateLayout());
                    }
                }),

                // 头像页面
                WidgetPage.createWithTitle(context, 8, "头像", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new BackgroundPickerFragment(pageContext).inflateLayout());
                        container.addView(new ImgPaddingConfigItem(pageContext).inflateLayout());
                    }
                }),

                // 排版页面
                WidgetPage.createWithTitle(context, 3, "排版", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new DirectionToggleItem(pageContext).inflateLayout());
                        container.addView(new GravityPage(pageContext).inflateLayout());
                    }
                }),

                // 无标题页面
                WidgetPage.create(context, 6, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new DatePickerItem(pageContext).inflateLayout());
                        container.addView(new BackgroundDaysDialogOpener(pageContext).inflateLayout());
                    }
                })

        };


    }
}
