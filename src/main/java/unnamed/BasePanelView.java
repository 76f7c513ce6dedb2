/*
 * Dialog content that inflates a layout with three text fields and a container of grouped items.
 * Tapping an item copies its tag to the clipboard and shows a toast saying the RSS source address
 * was copied. The constructor wires every child of every sub-group in the container to the same
 * click handler, then sets the inflated view as the dialog's content through its params. Each
 * clickable item needs a tag, since onClick calls toString on it. Callback2 declares no methods
 * and only gives a type to the holder and callback fields.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class BasePanelView extends AlertDialogBuilderHolder.BaseDialog implements View.OnClickListener
{
	// Dialog holder.
	public AlertDialogBuilderHolder dialog;

	// Callback holder.
	public Callback2 holder;

	// Edit elements.
	public EditText[] inputs = new EditText[3];

	// Buttons.
	public Button firstButton;
	public Button secondButton;
	public Button thirdButton;

	// Callback.
	public Callback2 callback;

	/**/
	public BasePanelView(Context context)
	{
		// The given context goes only to the base dialog; the layout is inflated from
		// App.appContext.
		super(context);

		// Inflate view.
		final View view = View.inflate(App.appContext, R.layout.panview_bscrollpanel_rss_resources, null);

		// Get edit.
		this.inputs[0] = view.findViewById(R.id.rss_source_panview_item1);
		this.inputs[1] = view.findViewById(R.id.rss_source_panview_item2);
		this.inputs[2] = view.findViewById(R.id.rss_source_panview_item3);

		// Get container.
		final LinearLayout linearLayout = view.findViewById(R.id.rss_container);

		// Registry listener.
		for (int i = 0, count = linearLayout.getChildCount(); i < count; ++i)
		{
			// Get sub-container.
			final ViewGroup vg = (ViewGroup)linearLayout.getChildAt(i);

			// Registry.
			for (int j = 0, count2 = vg.getChildCount(); j < count2; ++j)
				vg.getChildAt(j).setOnClickListener(this);
		}

		// Set as the dialog content view.
		this.params.mView = view;
	}

	/**/
	@Override
	public void onClick(final View view)
	{
		// Copy into the clipboard.
		PayResultActivity.Helpers.copyToClipboard(view.getTag().toString());

		// Show message.
		FrameWorkWidget.sendToast("已复制RSS源地址");
	}

	/*
	 * Callback interface.
	 */
	public interface Callback2
	{

	}
}
