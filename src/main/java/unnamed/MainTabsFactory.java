package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * 小部件设置分页工厂
 */
public class MainTabsFactory implements WidgetItemsProvider {
    /**
     * Pages appear in array order. Their ids (0, 1, 8, 3, 6) are not positions and are not
     * sequential.
     */
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        // 创建并返回分页数组（参数：上下文、编号、标题、布局填充器）
        return new WidgetPage[]{
                // 无标题页面（参数：上下文、编号、布局填充器）
                WidgetPage.createPage(context, 0, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // Items stack in the order they are added, so reordering these lines
                        // reorders the page.
                        container.addView(new BubbleColorPage(pageContext).createView());
                        container.addView(new WidgetSizePage(pageContext).createView());
                        container.addView(new ColorCodeDialogItem(pageContext).createView());
                    }
                }),

                // 字体页面
                WidgetPage.createTitledPage(context, 1, "字体", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new StyleDialogOpener(pageContext).createView());
                        container.addView(new FontSizePicker(pageContext).createView());
                        container.addView(new ColorInputFragment(pageContext).createView());
                        container.addView(new FontTypeItem(pageContext).createView());
                        container.addView(new FontSizeSeekItem(pageContext).createView());
                    }
                }),

                // 头像页面
                WidgetPage.createTitledPage(context, 8, "头像", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new BackgroundPickerFragment(pageContext).createView());
                        container.addView(new AvatarShapeSection(pageContext).createView());
                    }
                }),

                // 排版页面
                WidgetPage.createTitledPage(context, 3, "排版", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new DirectionToggleItem(pageContext).createView());
                        container.addView(new GravityPage(pageContext).createView());
                    }
                }),

                // 无标题页面
                WidgetPage.createPage(context, 6, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new DatePickerItem(pageContext).createView());
                        container.addView(new BackgroundDaysDialogOpener(pageContext).createView());
                    }
                })

        };


    }
}
