package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * Settings pages for the TIME widget, as referenced from WidgetType.
 */
public class TimeWidgetSettings implements WidgetItemsProvider {

    @Override
    public WidgetPage[] getItems(final Context context, final AppWidget widget) {

        // Pages appear in array order. The numeric argument is not the position: the pages pass 0,
        // 1, 8, 3 and 6 in turn, so keep each number with its page when reordering.
        return new WidgetPage[]{
                WidgetPage.createPage(context, 0, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup layout, WidgetPage.PageContext pageContext) {
                        // A new item object is built on each populate call; none is kept between
                        // calls.
                        BubbleColorPage bubbleColorPage = new BubbleColorPage(pageContext);

                        // Items appear in the order they are added to the layout.
                        layout.addView(bubbleColorPage.createView());
                        layout.addView(new ColorPickPage(pageContext).createView());
                        layout.addView(new ColorCodeDialogItem(pageContext).createView());
                        layout.addView(new AlignPanel(pageContext).createView());
                    }
                }),
                WidgetPage.createTitledPage(context, 1, "字体", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup layout, WidgetPage.PageContext pageContext) {
                        layout.addView(new StyleDialogOpener(pageContext).createView());
                        layout.addView(new FontColorPicker(pageContext).createView());
                        layout.addView(new ColorInputFragment(pageContext).createView());
                        layout.addView(new FontTypeItem(pageContext).createView());
                        layout.addView(new FontSizeSeekItem(pageContext).createView());
                    }
                }),
                WidgetPage.createTitledPage(context, 8, "头像", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup layout, WidgetPage.PageContext pageContext) {
                        layout.addView(new BackgroundPickerFragment(pageContext).createView());
                        layout.addView(new AvatarShapeSection(pageContext).createView());
                    }
                }),
                WidgetPage.createTitledPage(context, 3, "排版", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup layout, WidgetPage.PageContext pageContext) {
                        layout.addView(new DirectionToggleItem(pageContext).createView());
                        layout.addView(new GravityPage(pageContext).createView());
                    }
                }),
                WidgetPage.createPage(context, 6, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup layout, WidgetPage.PageContext pageContext) {
                        layout.addView(new DatePickerItem(pageContext).createView());
                        layout.addView(new BackgroundDaysDialogOpener(pageContext).createView());
                    }
                })

        };
    }
}
