/*
 * Supplies six configuration tabs, each built by WidgetPage.create or createWithTitle from the
 * context, an int page id and a Populator. The array is built fresh on every getItems call. Its
 * order, not the ids, which run 0, 1, 8, 3, 13, 15, sets the order of the returned pages. Each
 * populator constructs its item pages with the PageContext it receives and adds their inflated
 * layouts to the group.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class TabPageFactory implements WidgetItemsProvider {

    @Override
    public WidgetPage[] getItems(Context context, AppWidget widget) {
        return new WidgetPage[]{
                WidgetPage.create(context, 0, new WidgetPage.Populator() {
                        @Override
                        public void populate(ViewGroup group, WidgetPage.PageContext pageContext) {
                            // Views are added in call order, so BubbleColorPage's view becomes the
                            // group's first child and ColorCodeDialogItem's view the last.
                            group.addView(new BubbleColorPage(pageContext).inflateLayout());
                            group.addView(new ColorPickPage(pageContext).inflateLayout());
                            group.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
                        }
                    }),
                //字体
                WidgetPage.createWithTitle(context, 1, "\u5b57\u4f53", new WidgetPage.Populator() {
                        @Override
                        public void populate(ViewGroup group, WidgetPage.PageContext pageContext) {
                            // Every item gets the same pageContext that WidgetPage hands to this
                            // populator, so all five rows of this tab share it.
                            group.addView(new StyleDialogOpener(pageContext).inflateLayout());
                            group.addView(new FontColorPicker(pageContext).inflateLayout());
                            group.addView(new ColorInputFragment(pageContext).inflateLayout());
                            group.addView(new FontTypeItem(pageContext).inflateLayout());
                            group.addView(new FontSizeSeekItem(pageContext).inflateLayout());
                        }

                    }),
                //头像
                WidgetPage.createWithTitle(context, 8, "\u5934\u50cf", new WidgetPage.Populator() {
                        @Override
                        public void populate(ViewGroup group, WidgetPage.PageContext pageContext) {
                            group.addView(new BackgroundPickerFragment(pageContext).inflateLayout());
                        }
                    }),
                //排版
                WidgetPage.createWithTitle(context, 3, "\u6392\u7248", new WidgetPage.Populator() {
                        @Override
                        public void populate(ViewGroup group, WidgetPage.PageContext pageContext) {
                            group.addView(new DirectionToggleItem(pageContext).inflateLayout());
                            group.addView(new GravityPage(pageContext).inflateLayout());
                        }
                    }),
                //计数
                WidgetPage.create(context, 13, new WidgetPage.Populator() {
                        @Override
                        public void populate(ViewGroup group, WidgetPage.PageContext pageContext) {
                            group.addView(new CountButtonPage(pageContext).inflateLayout());
                            group.addView(new CounterInitItem(pageContext).inflateLayout());
                            group.addView(new WaterCountSettingItem(pageContext).inflateLayout());
                        }
                    }),
                WidgetPage.create(context, 15, new WidgetPage.Populator() {
                        @Override
                        public void populate(ViewGroup group, WidgetPage.PageContext pageContext) {
                            group.addView(new WidgetTypeLabelPage(pageContext).inflateLayout());
                        }
                    }),
        };

    }

}
