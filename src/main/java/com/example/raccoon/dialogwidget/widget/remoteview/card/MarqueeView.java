/*
 * Shows one styled text and sends every view click and config request to the note editor for this
 * widget's id, while item clicks open the designer. drawContent fills the text and attaches an
 * empty intent to the container, so any card tap reaches bindViewClick. The data and collection
 * callbacks only redraw from stored records and start no data fetch.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.card;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.NoteEditActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class MarqueeView extends WidgetRemoteViewsBase {
    public MarqueeView(Context context, AppWidget appWidget) {
        super(context, R.layout.card_marquee, appWidget);
    }

    @Override
    public void prepareLayout() {

    }

    @Override
    public void bindViewClick(int id, Intent intent) {

        // The clicked id is not checked; any view click opens the editor for this widget.
        NoteEditActivity.start(widget.getId());
    }

    @Override
    public void bindItemClick(int id, Intent intent) {
        openDesigner(widget);
    }

    @Override
    public void drawContent() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();

        setBubbleImage(style.getImgBgPath(), style.getRoundRadius());
        // The chat content is passed as stored, with no placeholder when it is empty.
        setHtmlText(R.id.marquee_text, feature.getChatContent(), style.getFontType());
        // A missing font colour falls back to a fixed grey.
        setTextColor(R.id.marquee_text, firstNonEmpty(style.getFontColor(), "#607d8b"));
        setTextViewTextSize(R.id.marquee_text, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
        setStatusBadge(style.getBubbleColor(), style.getRoundRadius());

        // The empty intent only marks the container as clickable; bindViewClick needs no extras.
        setViewClickIntent(R.id.container_layout, new Intent());
    }

    @Override
    public void applyIntentData(Intent intent) {
        // Data the designer has just stored is shown at once.
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    @Override
    public void finishDrawing() {

    }

    @Override
    public void applyIntentConfig(Intent intent) {

        NoteEditActivity.start(widget.getId());
    }

    @Override
    public void bindCollection(Intent fillInIntent, WidgetType widgetType) {
        // Binding the collection just redraws from the stored style and feature.
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }
}
