/*
 * Describes the marquee card's settings as four WidgetPage objects, each built from an id, an
 * optional tab title and a Populator. populate gets the page's container and a PageContext, and
 * every item on that page is built with that PageContext. Each item inflates its own view, and the
 * views go into the container in the order they are added.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * Settings pages of the marquee card: colour, the text with its font, background and the widget
 * label.
 */
public class MarqueeTabsProvider implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        // Each call makes a new array with new Populators, and the array order is the order in
        // which the pages are returned.
        return new WidgetPage[]{
                WidgetPage.create(context, 0, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // Colour page. Items are added one after another, so moving one of these
                        // lines reorders the page.
                        container.addView(new BubbleColorPage(pageContext).inflateLayout());
                        container.addView(new ColorPickPage(pageContext).inflateLayout());
                        container.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // All six font items share the same pageContext, and their order here is
                        // their order in the container.
                        container.addView(new StyleDialogOpener(pageContext).inflateLayout());
                        container.addView(new TextSettingClickListener(pageContext).inflateLayout());
                        container.addView(new FontColorPicker(pageContext).inflateLayout());
                        container.addView(new ColorInputFragment(pageContext).inflateLayout());
                        container.addView(new FontTypeItem(pageContext).inflateLayout());
                        container.addView(new FontSizeSeekItem(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context, 2, "背景", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // Background page: the background picker comes first, then the alignment
                        // panel.
                        container.addView(new BackgroundPickerItem(pageContext).inflateLayout());
                        container.addView(new AlignPanel(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.create(context, 15, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // The last page holds one item and, like the first, is made with create,
                        // so it gets no title string here.
                        container.addView(new WidgetTypeLabelPage(pageContext).inflateLayout());
                    }
                })
        };
    }
}
