/*
 * Builds the widget's config tabs as five WidgetPage objects, each with a Populator that appends
 * config rows to its container. Every row is built from the page's PageContext and its inflated
 * view is added in turn, so the order of the addView calls is the order of rows in the page. Two
 * pages use create without a title, and three use createWithTitle with font, background and
 * weather titles.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class WidgetConfigTabs implements WidgetItemsProvider {

    @Override
    public WidgetPage[] getItems(Context ctx, AppWidget w) {

        // Page ids are 0, 1, 2, 5 and 16 while array indexes run 0 to 4, so from the fourth entry
        // on an id differs from its index.
        WidgetPage[] layouts = new WidgetPage[]{
                WidgetPage.create(ctx, 0, new WidgetPage.Populator() {

                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // Colour rows in order: bubble colour, colour picker, then colour code
                        // dialog.
                        BubbleColorPage bubbleStyleLine = new BubbleColorPage(pageContext);
                        container.addView(bubbleStyleLine.inflateLayout());
                        ColorPickPage colorPickPage = new ColorPickPage(pageContext);
                        container.addView(colorPickPage.inflateLayout());
                        ColorCodeDialogItem colorCodeDialogItem = new ColorCodeDialogItem(pageContext);
                        container.addView(colorCodeDialogItem.inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(ctx, 1, "字体", new WidgetPage.Populator() {

                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        StyleDialogOpener styleDialogItem = new StyleDialogOpener(pageContext);
                        container.addView(styleDialogItem.inflateLayout());
                        FontColorPicker fontColorPicker = new FontColorPicker(pageContext);
                        container.addView(fontColorPicker.inflateLayout());
                        ColorInputFragment colorInputFragment = new ColorInputFragment(pageContext);
                        container.addView(colorInputFragment.inflateLayout());
                        ShadowPage shadowPage = new ShadowPage(pageContext);
                        container.addView(shadowPage.inflateLayout());
                        MarqueeStyleOption marqueeStyleOption = new MarqueeStyleOption(pageContext);
                        container.addView(marqueeStyleOption.inflateLayout());
                        ClockFontSizePage clockFontSizePage = new ClockFontSizePage(pageContext);
                        container.addView(clockFontSizePage.inflateLayout());
                        // Named textAlignPage but holds a CustomTextFontSizeItem, the last row of
                        // the font page.
                        CustomTextFontSizeItem textAlignPage = new CustomTextFontSizeItem(pageContext);
                        container.addView(textAlignPage.inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(ctx, 2, "背景", new WidgetPage.Populator() {

                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // Background page: the image picker row, whose crop result sets the
                        // style's image path, sits above the AlignPanel.
                        BackgroundPickerItem backgroundPickerItem = new BackgroundPickerItem(pageContext);
                        container.addView(backgroundPickerItem.inflateLayout());
                        AlignPanel alignPanel = new AlignPanel(pageContext);
                        container.addView(alignPanel.inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(ctx, 5, "天气", new WidgetPage.Populator() {

                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        WeatherTextPage weatherConfigItem = new WeatherTextPage(pageContext);
                        container.addView(weatherConfigItem.inflateLayout());
                    }
                }),
                WidgetPage.create(ctx, 16, new WidgetPage.Populator() {

                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        AppPickItem appPickItem = new AppPickItem(pageContext);
                        // These two rows use inflateView with a prompt: one picks the app opened
                        // from the date area, the other the app opened from the weather area.
                        container.addView(appPickItem.inflateView("选取点击日期区域跳转的APP"));
                        // Named weatherAppPickPage but built as a WeatherSwitchPage.
                        WeatherSwitchPage weatherAppPickPage = new WeatherSwitchPage(pageContext);
                        container.addView(weatherAppPickPage.inflateView("选取点击天气区域跳转的APP"));
                    }
                })

        };

        // A new array is built on every call.
        return layouts;
    }
}
