/*
 * Supplies the settings pages for a widget as four WidgetPage entries, each filling its container
 * with option views when populated. The pages use ids 0, 1, 2 and 25, and only the middle two
 * carry a title. Within each populator the order of addView calls sets the order in which the
 * options appear.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class WidgetPageProvider implements WidgetItemsProvider {

	@Override
	public WidgetPage[] getItems(Context context, AppWidget widgetBean) {

		// Array order is the order of the returned pages; the ids need not be consecutive, as the
		// last page shows.
		return new WidgetPage[]{

				WidgetPage.create(context, 0, new WidgetPage.Populator() {
					@Override
					public void populate(final ViewGroup container, WidgetPage.PageContext context) {

						container.addView(new BubbleColorPage(context).inflateLayout());

						container.addView(new ColorPickPage(context).inflateLayout());

						container.addView(new ColorCodeDialogItem(context).inflateLayout());

						container.addView(new AlignPanel(context).inflateLayout());
					}
				}),

				WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {
					@Override
					public void populate(final ViewGroup container, WidgetPage.PageContext context) {

						container.addView(new StyleDialogOpener(context).inflateLayout());

						container.addView(new FontColorPicker(context).inflateLayout());

						container.addView(new ColorInputFragment(context).inflateLayout());
					}
				}),

				WidgetPage.createWithTitle(context, 2, "背景", new WidgetPage.Populator() {
					@Override
					public void populate(final ViewGroup container, WidgetPage.PageContext context) {
						container.addView(new BackgroundPickerItem(context).inflateLayout());

					}
				}),

				WidgetPage.create(context, 25, new WidgetPage.Populator() {
					@Override
					public void populate(final ViewGroup container, WidgetPage.PageContext context) {

						// This page holds a single plain item whose view is inflated with the
						// given label text.
						container.addView(new PlainItem(context).inflateView("粘贴板小部件标题"));
					}
				})
		};
	}
}
