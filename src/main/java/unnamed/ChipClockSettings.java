package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * Returns the design tabs for this widget in array order. Each page gets its numeric argument and,
 * where given, a title.
 */
public class ChipClockSettings implements TabProvider {
    @Override
    public PageHost[] getItems(Context context, AppWidget appWidget) {

        return new PageHost[]{
                PageHost.createPage(context,0, new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup rootView, PageHost.PageContext pageContext) {
                        rootView.addView(new BubbleColorPage(pageContext).inflateLayout());
                        rootView.addView(new WidgetSizePage(pageContext ) .inflateLayout());
                        rootView.addView(new WidgetShapePage(pageContext).inflateLayout());
                    }
                }),
                PageHost.createTitledPage(context,1, "字体", new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup rootView, PageHost.PageContext pageContext) {
                        rootView.addView(new FontPage(pageContext).inflateLayout());
                        rootView.addView(new FontSizePage(pageContext).inflateLayout());
                        rootView.addView(new FontColorPage(pageContext).inflateLayout());
                        rootView.addView(new FontSizeSeekItem(pageContext).inflateLayout());
                    }
                }),
                PageHost.createTitledPage(context,8, "头像", new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup rootView, PageHost.PageContext pageContext) {
                        rootView.addView(new BackgroundPickerFragment(pageContext).inflateLayout());
                    }
                }),
                PageHost.createTitledPage(context,3, "排版", new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup rootView, PageHost.PageContext pageContext) {
                        rootView.addView(new DirectionToggleItem(pageContext).inflateLayout());
                        rootView.addView(new GravityPage(pageContext).inflateLayout());
                    }
                }),
                PageHost.createPage(context,22, new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup rootView, PageHost.PageContext pageContext) {
                       rootView.addView(new ClockFormatItem(pageContext).inflateLayout());
                       rootView.addView(new ClockFormatPage(pageContext).inflateLayout());
                    }
                }),
                PageHost.createPage(context,16, new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup rootView, PageHost.PageContext pageContext) {
                        rootView.addView(new AppPickItem(pageContext).setDescription("选取点击小部件跳转的APP"));
                    }
                }),
        };
    }
}
