package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * The full style tab set. Array order decides tab order, and within each tab the views stack in
 * the order they are added.
 */
public class WidgetStyleTabs implements TabProvider {
    @Override
    public PageHost[] getItems(Context context, AppWidget appWidget) {
        // The second argument to createItem and createTitledItem is passed as given. These values
        // do not follow the array order.
        PageHost item0 = PageHost.createItem(context, 0,
                new PageHost.Populator() {
            @Override
            public void populate(ViewGroup container, PageHost.PageContext pageContext) {
                container.addView(new BubbleColorPage(pageContext).getView());
                container.addView(new WidgetSizePage(pageContext).getView());
                container.addView(new WidgetShapePage(pageContext).getView());
                container.addView(new ImageBgPage(pageContext).getView());
            }
        });
        // Titled tabs pass their heading text. Untitled tabs created with createItem pass none.
        PageHost item1 = PageHost.createTitledItem(context, 1, "字体",
                new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup container, PageHost.PageContext pageContext) {
                        container.addView(new FontPage(pageContext).getView());
                        container.addView(new FontSizePage(pageContext).getView());
                        container.addView(new FontColorPage(pageContext).getView());
                        // Only this full set adds the type and size-seek items. The basic set
                        // stops after the colour item.
                        container.addView(new FontTypeItem(pageContext).getView());
                        container.addView(new FontSizeSeekItem(pageContext).getView());
                    }
                });
        // This is the third tab despite its id. Reordering the returned array moves it, not the
        // id.
        PageHost item2 = PageHost.createTitledItem(context, 8, "头像",
                new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup container, PageHost.PageContext pageContext) {
                        container.addView(new BackgroundPickerFragment(pageContext).getView());
                        container.addView(new AvatarShapeSection(pageContext).getView());
                    }
                });
        PageHost item3 = PageHost.createTitledItem(context, 3, "排版",
                new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup container, PageHost.PageContext pageContext) {
                        container.addView(new DirectionToggleItem(pageContext).getView());
                        container.addView(new GravityPage(pageContext).getView());
                    }
                });
        PageHost item4 = PageHost.createItem(context, 5,
                new PageHost.Populator() {
            @Override
            public void populate(ViewGroup container, PageHost.PageContext pageContext) {
                container.addView(new WeatherTextPage(pageContext).getView());
            }
        });
        PageHost item5 = PageHost.createItem(context, 16,
                new PageHost.Populator() {
            @Override
            public void populate(ViewGroup container, PageHost.PageContext pageContext) {
                // The result of setDescription is added directly, not through getView(). So
                // setDescription must return a View.
                container.addView(new WeatherSwitchPage(pageContext)
                        .setDescription("选取点击头像区域跳转的APP"));
            }
        });
        return new PageHost[]{item0, item1, item2, item3, item4, item5};
    }
}
