/*
 * Builds the widget settings tabs as six WidgetPage objects. Each page has a lambda that adds the
 * inflated views of its config items to a parent container. Pages built with createWithTitle get a
 * tab title, and those built with create get none.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class SettingsTabProvider implements WidgetItemsProvider {

    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {

        // The second argument to create is not the page's position. For example, page2 passes
        // 8 and page5 passes 16. Page order is the order of the returned array.
        WidgetPage page0 = WidgetPage.create(context, 0, (parent, pageContext) -> {
            // Items are added in this order, so it is also their order inside the page.
            parent.addView(new BubbleColorPage(pageContext).inflateLayout());
            parent.addView(new ColorPickPage(pageContext).inflateLayout());
            parent.addView(new ColorCodeDialogItem(pageContext).inflateLayout());

        });

        WidgetPage page1 = WidgetPage.createWithTitle(context, 1, "字体", (parent, pageContext) -> {
            parent.addView(new StyleDialogOpener(pageContext).inflateLayout());
            parent.addView(new FontColorPicker(pageContext).inflateLayout());
            parent.addView(new ColorInputFragment(pageContext).inflateLayout());
            parent.addView(new FontTypeItem(pageContext).inflateLayout());
            parent.addView(new FontSizeSeekItem(pageContext).inflateLayout());
        });

        WidgetPage page2 = WidgetPage.createWithTitle(context, 8, "头像", (parent, pageContext) -> {
            parent.addView(new BackgroundPickerFragment(pageContext).inflateLayout());
            parent.addView(new ImgPaddingConfigItem(pageContext).inflateLayout());
        });

        WidgetPage page3 = WidgetPage.createWithTitle(context, 3, "排版", (parent, pageContext) -> {
            parent.addView(new DirectionToggleItem(pageContext).inflateLayout());
            parent.addView(new GravityPage(pageContext).inflateLayout());
        });

        // Pages four and five pass no title, unlike pages one to three.
        WidgetPage page4 = WidgetPage.create(context, 5, (parent, pageContext) -> {
            parent.addView(new WeatherTextPage(pageContext).inflateLayout());
        });
        WidgetPage page5 = WidgetPage.create(context, 16, (parent, pageContext) -> {
            // This item uses inflateView with a prompt string instead of inflateLayout, unlike
            // every other item here.
            parent.addView(new WeatherSwitchPage(pageContext).inflateView("选取点击头像区域跳转的APP"));
        });
        // A page left out of this array is built but not returned, so it never becomes a tab.
        return new WidgetPage[]{page0, page1,page2, page3,page4,page5};

    }
}
