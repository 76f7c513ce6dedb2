/*
 * Supplies the settings pages that WidgetType.TIME names as its settingsClass. getItems returns
 * five WidgetPage objects, each holding a Populator callback that fills a ViewGroup with editor
 * items. Every item is built from the PageContext passed to populate and then inflated into that
 * layout. So the items on a page share only what that context carries.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class TimeWidgetSettings implements WidgetItemsProvider {

    /**
     * getItems only creates the pages. No item view is built until a page's populate runs. The
     * numeric argument to each factory call is passed through unchanged. The array order (0, 1, 8,
     * 3, 6) does not follow those numbers. Two pages use create without a title; the other three
     * use createWithTitle with a fixed string.
     */
    @Override
    public WidgetPage[] getItems(final Context context, final AppWidget widget) {

        return new WidgetPage[]{
                WidgetPage.create(context, 0, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup layout, WidgetPage.PageContext pageContext) {
                        BubbleColorPage bubbleColorPage = new BubbleColorPage(pageContext);

                        // addView appends each inflated view as the last child, so the order of
                        // these calls is the order of the children in layout. Reordering the lines
                        // reorders the items on the page.
                        layout.addView(bubbleColorPage.inflateLayout());
                        layout.addView(new ColorPickPage(pageContext).inflateLayout());
                        layout.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
                        layout.addView(new AlignPanel(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup layout, WidgetPage.PageContext pageContext) {
                        // Each new item receives the same pageContext, so every item on this page
                        // works through the context given to this populate call.
                        layout.addView(new StyleDialogOpener(pageContext).inflateLayout());
                        layout.addView(new FontColorPicker(pageContext).inflateLayout());
                        layout.addView(new ColorInputFragment(pageContext).inflateLayout());
                        layout.addView(new FontTypeItem(pageContext).inflateLayout());
                        layout.addView(new FontSizeSeekItem(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context, 8, "头像", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup layout, WidgetPage.PageContext pageContext) {
                        layout.addView(new BackgroundPickerFragment(pageContext).inflateLayout());
                        layout.addView(new ImgPaddingConfigItem(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context, 3, "排版", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup layout, WidgetPage.PageContext pageContext) {
                        layout.addView(new DirectionToggleItem(pageContext).inflateLayout());
                        layout.addView(new GravityPage(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.create(context, 6, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup layout, WidgetPage.PageContext pageContext) {
                        // The last page is untitled and holds two items, in this order.
                        layout.addView(new DatePickerItem(pageContext).inflateLayout());
                        layout.addView(new BackgroundDaysDialogOpener(pageContext).inflateLayout());
                    }
                })

        };
    }
}
