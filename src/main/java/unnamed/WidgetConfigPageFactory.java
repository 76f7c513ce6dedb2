/*
 * Builds the design screen's config pages for a widget. Each page gets a number and a Populator,
 * which adds item views to the page's container using the page context it is handed. The pages
 * come in this order: colour, font, background, weather and app-launch choices. Two are made with
 * create and have no title, while three carry a Chinese title. The appWidget argument is not used
 * here.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class WidgetConfigPageFactory implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        // The page numbers 0, 1, 2, 5 and 16 are passed as they stand and are not consecutive, so
        // they are not positions in this array.
        return new WidgetPage[]{
                WidgetPage.create(context, 0, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup holder, WidgetPage.PageContext context) {
                        // addView appends, so items appear in the container in the order of these
                        // calls, with BubbleColorPage first.
                        holder.addView(new BubbleColorPage(context).inflateLayout());
                        holder.addView(new ColorPickPage(context).inflateLayout());
                        holder.addView(new ColorCodeDialogItem(context).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup holder, WidgetPage.PageContext context) {
                        holder.addView(new StyleDialogOpener(context).inflateLayout());
                        holder.addView(new FontColorPicker(context).inflateLayout());
                        holder.addView(new ColorInputFragment(context).inflateLayout());
                        holder.addView(new ShadowPage(context).inflateLayout());
                        holder.addView(new BorderPage(context).inflateLayout());
                        holder.addView(new MarqueeStyleOption(context).inflateLayout());
                        holder.addView(new ClockFontSizeOption(context).inflateLayout());
                        holder.addView(new CustomTextFontSizeItem(context).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context, 2, "背景", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup holder, WidgetPage.PageContext context) {
                        holder.addView(new BackgroundPickerItem(context).inflateLayout());
                        holder.addView(new AlignPanel(context).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context, 5, "天气", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup holder, WidgetPage.PageContext context) {
                        holder.addView(new WeatherTextPage(context).inflateLayout());
                    }
                }),
                WidgetPage.create(context, 16, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup holder, WidgetPage.PageContext context) {
                        // Items on this untitled page use inflateView with a prompt instead of
                        // inflateLayout. The prompts ask the user to pick the app opened by
                        // tapping the time, date and weather areas respectively.
                        holder.addView(new TimeAppPickerSection(context).inflateView("选取点击【时间区域】跳转的APP"));
                        holder.addView(new AppPickItem(context).inflateView("选取点击【日期区域】跳转的APP"));
                        holder.addView(new WeatherSwitchPage(context).inflateView("选取点击【天气区域】跳转的APP"));
                    }
                })
        };
    }
}
