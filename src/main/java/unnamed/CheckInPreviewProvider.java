/*
 * Renders a check-in list widget. Each CheckInData from CheckInRepository becomes a CheckInCard
 * row, and the rows go to a RemoteViewsAdapter on the widget's ListView. The AppWidget overload
 * shows only stored entries. The no-argument preview overload builds a sample widget, adds two
 * sample entries when storage has none, and scales the result down.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.CheckInData;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.CheckInItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

import java.util.ArrayList;

public class CheckInPreviewProvider implements WidgetViewFactory {
    @Override
    public View createView(AppWidget widget) {
        // The layout is built first because the ListView is looked up inside it once all cards are
        // ready.
        View view = PayResultActivity.Helpers.buildWidgetRemoteViewDefault(widget);
        ArrayList<RemoteViews> views = new ArrayList<>();
        widget.getWidgetFeature();
        // queryCheckInData must return an ArrayList, or this cast fails.
        ArrayList<CheckInData> rawCheckIns = (ArrayList) CheckInRepository.queryCheckInData();
        for (CheckInData data : rawCheckIns) {
            CheckInCard card = new CheckInCard(App.appContext, widget);
            // Cards are marked as preview rows, and fillViews runs only once data is set.
            card.preview = true;
            card.data = data;
            card.fillViews();
            views.add(card);
        }
        ((ListView) view.findViewById(R.id.check_in_base_list_event_entry)).setAdapter(new RemoteViewsAdapter(views));
        return view;
    }

    @Override
    public View createView() {
        AppWidget dummyWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetStyle style = dummyWidget.getWidgetStyle();
        dummyWidget.getWidgetFeature();
        style.setFontColor("#FFFFFF");
        ArrayList<RemoteViews> cards = new ArrayList<>();
        View view = PayResultActivity.Helpers.buildWidgetRemoteView(dummyWidget, true);
        ArrayList<CheckInData> checkInList = (ArrayList) CheckInRepository.queryCheckInData();
        // Sample entries go into the list the repository returned, and only when it is empty. One
        // is checked in today and one is not, so the preview shows both card states.
        if (checkInList.isEmpty()) {
            // First data entry part
            CheckInData data1 = new CheckInData();
            CheckInItem item1 = new CheckInItem();
            item1.setTitle("今天50个单词");
            data1.setCheckInToday(true);
            data1.setCheckInItem(item1);
            checkInList.add(data1);

            // Second data entry part
            CheckInData data2 = new CheckInData();
            CheckInItem item2 = new CheckInItem();
            item2.setTitle("今天跑步");
            data2.setCheckInToday(false);
            data2.setCheckInItem(item2);
            checkInList.add(data2);
        }
        for (CheckInData data : checkInList) {
            // Card setup matches the AppWidget overload, except that each card is tied to the
            // sample widget.
            CheckInCard item = new CheckInCard(App.appContext, dummyWidget);
            item.preview = true;
            item.data = data;
            item.fillViews();
            cards.add(item);
        }
        ((ListView) view.findViewById(R.id.check_in_base_list_event_entry)).setAdapter(new RemoteViewsAdapter(cards));
        // This is the same 0.9 scale that the chat preview uses.
        view.setScaleX(0.9F);
        view.setScaleY(0.9F);
        return view;
    }
}
