/*
 * Tests two express widget kinds against the stored parcels. For EXPRESS_LIST, two parcels are
 * added through the add screen and then reordered by the sort screen. The second stored parcel is
 * then edited and finally deleted through the editor opened by its edit icon, with the list read
 * back from ExpressService after each change. For CHIP_EXPRESS, a tap on the chip starts nothing
 * until a tracking number is set in the widget's feature. Once a number is set, the tap opens
 * DrawboardActivity with a query address built from that number.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.answer;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.app;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.dragFirstDownAndSave;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.open;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.place;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;


import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.activity.ExpressAddActivity;
import com.example.raccoon.dialogwidget.app.activity.ExpressEditActivity;
import com.example.raccoon.dialogwidget.app.activity.ExpressSortActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.ExpressItem;
import com.example.raccoon.dialogwidget.widget.remoteview.chip.ChipExpressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.ExpressListItem;
import unnamed.WidgetType;

/** B15: parcels of the EXPRESS_LIST widget through its add, edit and sort screens; CHIP_EXPRESS's query. */
@RunWith(RobolectricTestRunner.class)
public class ExpressWidgetsTest {

    @Test
    public void parcelsAreAddedListedEditedResortedAndDeleted() {
        AppWidget widget = place(WidgetType.EXPRESS_LIST);
        // Each parcel is a name and a number, which answer types into its two fields in that
        // order.
        for (String[] parcel : new String[][]{{"手机", "SF1001"}, {"耳机", "YT2002"}}) {
            new ExpressView(app(), widget).bindViewClick(R.id.express_base_img_top_add, new Intent());
            open(ExpressAddActivity.class);
            answer(DialogInterface.BUTTON_POSITIVE, parcel);
        }
        // The order after adding is recorded rather than asserted; only the count is checked, and
        // later steps compare against this recorded order.
        List<String> listed = texts(ExpressService.class, widget, R.id.wd_express_item_title);
        assertEquals(2, listed.size());

        // Dragging the first row below the second and saving swaps the two parcels, so the list
        // comes back reversed.
        dragFirstDownAndSave(ExpressSortActivity.class, widget);
        assertEquals(Arrays.asList(listed.get(1), listed.get(0)), texts(ExpressService.class, widget, R.id.wd_express_item_title));

        // The edit icon opens the parcel's editor, filled in with it.
        ExpressItem second = ExpressItem.getList().get(1);
        // The parcel itself, not just its id, travels in the intent under the editor's own key, so
        // the editor can fill in its fields.
        Intent edit = new Intent().putExtra(ExpressEditActivity.expressItemKey, second);
        new ExpressListItem(app(), widget).onIconClick(R.id.wd_express_edit, edit);
        open(ExpressEditActivity.class);
        // The editor reuses the two-field dialog, and its second field holds the number.
        EditText number = ShadowDialog.getLatestDialog().findViewById(R.id.config_new_password);
        assertEquals(second.getNum(), number.getText().toString());
        // The new name goes in the first field and the new number in the second, matching the
        // order answer fills them.
        answer(DialogInterface.BUTTON_POSITIVE, "新手机", "SF1009");
        assertEquals("SF1009", ExpressItem.getList().get(1).getNum());
        // The edited parcel keeps its place as the second row instead of moving to either end.
        assertEquals(Arrays.asList(listed.get(1), "新手机"), texts(ExpressService.class, widget, R.id.wd_express_item_title));

        // The same intent still holds the parcel as it was before the edit; the delete below works
        // on that parcel.
        new ExpressListItem(app(), widget).onIconClick(R.id.wd_express_edit, edit);
        open(ExpressEditActivity.class);
        // In this editor the negative button deletes the parcel.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Collections.singletonList(listed.get(1)), texts(ExpressService.class, widget, R.id.wd_express_item_title));
    }

    @Test
    public void chipOpensTheTrackingQueryOfItsNumber() {
        AppWidget chip = place(WidgetType.CHIP_EXPRESS);
        new ChipExpressView(app(), chip).bindViewClick(R.id.widget_content, new Intent());
        // With no number stored in the chip's feature, the tap starts no activity at all.
        assertNull(shadowOf(app()).getNextStartedActivity());

        // The number is set on the in-memory widget, which is then passed to the new
        // ChipExpressView.
        chip.getWidgetFeature().setExpressNum("SF1001");
        new ChipExpressView(app(), chip).bindViewClick(R.id.widget_content, new Intent());
        Intent query = shadowOf(app()).getNextStartedActivity();
        assertEquals(DrawboardActivity.class.getName(), query.getComponent().getClassName());
        // The number appears as the nu parameter of the query address.
        assertEquals("https://m.kuaidi100.com/app/query/?nu=SF1001&coname=xxx", query.getStringExtra("url"));
    }
}
