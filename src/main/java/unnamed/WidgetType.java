/*
 * Catalogs each widget kind as an enum constant tying together a group number (type), an index, a
 * display title with an optional string resource, and three classes: a view class, a data class
 * and a settings class. Two static lookups scan the constants in declaration order and fall back
 * to NULL when nothing matches. So where values repeat, declaration order decides which constant
 * is returned. NULL and END bracket the list and have null class slots that callers reading those
 * fields must handle.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import com.example.raccoon.dialogwidget.widget.remoteview.block.BlockBatteryView;
import com.example.raccoon.dialogwidget.widget.remoteview.block.BlockClockView;
import com.example.raccoon.dialogwidget.widget.remoteview.block.BlockCountToolView;
import com.example.raccoon.dialogwidget.widget.remoteview.block.BlockRandomView;
import com.example.raccoon.dialogwidget.widget.remoteview.block.BlockTextView;
import com.example.raccoon.dialogwidget.widget.remoteview.block.BlockTimeView;
import com.example.raccoon.dialogwidget.widget.remoteview.block.BlockWeatherView;
import com.example.raccoon.dialogwidget.widget.remoteview.card.CalendarView;
import com.example.raccoon.dialogwidget.widget.remoteview.card.ConstellationView;
import com.example.raccoon.dialogwidget.widget.remoteview.card.DateClockCardView;
import com.example.raccoon.dialogwidget.widget.remoteview.card.HitokotoView;
import com.example.raccoon.dialogwidget.widget.remoteview.card.MarqueeView;
import com.example.raccoon.dialogwidget.widget.remoteview.card.NoteView;
import com.example.raccoon.dialogwidget.widget.remoteview.card.TimeClockCardView;
import com.example.raccoon.dialogwidget.widget.remoteview.chat.ChatView;
import com.example.raccoon.dialogwidget.widget.remoteview.chip.ChipClockView;
import com.example.raccoon.dialogwidget.widget.remoteview.chip.ChipCountToolView;
import com.example.raccoon.dialogwidget.widget.remoteview.chip.ChipExpressView;
import com.example.raccoon.dialogwidget.widget.remoteview.chip.ChipTextView;
import com.example.raccoon.dialogwidget.widget.remoteview.chip.ChipTimeView;
import com.example.raccoon.dialogwidget.widget.remoteview.chip.ChipUsageStatsView;
import com.example.raccoon.dialogwidget.widget.remoteview.chip.ChipWeatherView;
import com.example.raccoon.dialogwidget.widget.remoteview.image.DoraemonView;
import com.example.raccoon.dialogwidget.widget.remoteview.image.ImageOneView;
import com.example.raccoon.dialogwidget.widget.remoteview.list.CheckInView;
import com.example.raccoon.dialogwidget.widget.remoteview.list.ClipboardView;
import com.example.raccoon.dialogwidget.widget.remoteview.list.ExpressView;
import com.example.raccoon.dialogwidget.widget.remoteview.list.MusicView;
import com.example.raccoon.dialogwidget.widget.remoteview.list.NotificationBoxView;
import com.example.raccoon.dialogwidget.widget.remoteview.list.QuickStartView;
import com.example.raccoon.dialogwidget.widget.remoteview.list.RSSCardView;
import com.example.raccoon.dialogwidget.widget.remoteview.list.RSSView;
import com.example.raccoon.dialogwidget.widget.remoteview.list.TargetView;
import com.example.raccoon.dialogwidget.widget.remoteview.list.TimeListView;
import com.example.raccoon.dialogwidget.widget.remoteview.list.ToDoView;
import com.example.raccoon.dialogwidget.widget.remoteview.list.UsageStatusView;
import com.example.raccoon.dialogwidget.widget.remoteview.other.ConfigView;
import com.example.raccoon.dialogwidget.widget.remoteview.text.ClockView;
import com.example.raccoon.dialogwidget.widget.remoteview.text.PrSiteLogoView;
import com.example.raccoon.dialogwidget.widget.remoteview.text.TextView;
import com.example.raccoon.dialogwidget.widget.remoteview.text.TimeView;
import com.example.raccoon.dialogwidget.widget.remoteview.text.WeatherView;

public enum WidgetType {
    /**
     * NULL is declared first and is the fallback of both lookups. So fromType(-1) and
     * findByType(0) return it rather than END, which has the same type and index. Its
     * settingsClass is null.
     */
    NULL(-1, 0, "未设置", 0, ConfigView.class, UnsetWidgetPreview.class, null),
    /**
     * The first argument groups neighbouring constants under a shared type number, while the
     * second, index, differs for every constant from here to DORAEMON. titleResId is 0 for most
     * constants and an R.string id for the rest.
     */
    ONE(0, 14, "句子集", R.string.widget_name_one_word, HitokotoView.class, WidgetFeaturePreview.class, ExtendedPageProvider.class),
    MARQUEE(0, 41, "卡片式·跑马灯", 0, MarqueeView.class, MarqueeData.class, MarqueeTabsProvider.class),
    TEXT(0, 1, "气泡式·文字", 0, TextView.class, ChatPreviewProvider.class, WidgetTabsFactory.class),
    CHIP_TEXT(0, 9, "弹幕式·文字", 0, ChipTextView.class, ChatPage.class, ChipTextTabsProvider.class),
    BLOCK_TEXT(0, 30, "块状·文字", 0, BlockTextView.class, ChatBubblePreview.class, DefaultTabsProvider.class),
    NOTE(0, 3, "卡片式·文字", 0, NoteView.class, ChatWidgetFactory.class, FullTabFactory.class),
    /**
     * fromType(6) returns BLOCK_WEATHER, the first constant declared with type 6, and never
     * WEATHER or CHIP_WEATHER. The same first-declared rule holds for every shared type number.
     */
    BLOCK_WEATHER(6, 26, "块状·天气", 0, BlockWeatherView.class, CityWidgetPreview.class, DefaultPageProvider.class),
    WEATHER(6, 4, "气泡式·天气", 0, WeatherView.class, WeatherWidgetPreview.class, WidgetStyleTabs.class),
    CHIP_WEATHER(6, 34, "弹幕式·天气", 0, ChipWeatherView.class, PreviewProvider.class, SettingsTabProvider.class),
    CARD_USAGE_STATS(7, 25, "列式·APP使用时间统计", R.string.widget_name_usage_stats, UsageStatusView.class, UsageGridWidgetBuilder.class, UsageStatsSettings.class),
    CHIP_USAGE_STATS(7, 13, "弹幕式·APP使用时间统计", 0, ChipUsageStatsView.class, OneWidgetPreview.class, PageFactory.class),
    TIME_LIST(7, 40, "倒/正计时盒子", 0, TimeListView.class, ListPreviewProvider.class, LiteTabFactory.class),
    BLOCK_TIME(7, 27, "块状·倒/正计时", R.string.widget_name_count_time_b, BlockTimeView.class, TimeTargetPreviewFactory.class, PanelProviderMain.class),
    /**
     * TIME's settingsClass is TimeWidgetSettings, whose getItems builds five pages of editor items
     * for this kind.
     */
    TIME(7, 5, "气泡式·倒/正计时", 0, TimeView.class, AnniversaryWidgetFactory.class, TimeWidgetSettings.class),
    CHIP_TIME(7, 35, "弹幕式·倒/正计时", 0, ChipTimeView.class, DaysTogetherWidgetBuilder.class, MainTabsFactory.class),
    CLOCK(8, 15, "桌面时钟", 0, DateClockCardView.class, ChatWidgetPreview.class, WidgetConfigTabs.class),
    TIME_CLOCK(8, 23, "桌面时钟", 0, TimeClockCardView.class, ChatPreviewFactory.class, WidgetConfigPageFactory.class),
    BLOCK_CLOCK(8, 31, "块状·时钟", 0, BlockClockView.class, PlainBubbleWidgetFactory.class, StyleTabsProvider.class),
    BUBBLE_CLOCK(8, 36, "气泡·时钟", 0, ClockView.class, WidgetViewProvider.class, PrimaryTabFactory.class),
    CLIP_CLOCK(8, 37, "弹幕式·时钟", 0, ChipClockView.class, BubbleStylePreview.class, ChipClockSettings.class),
    CONSTELLATION(5, 2, "星座运势", 0, ConstellationView.class, ConstellationViewFactory.class, ConstellationSettings.class),
    CHAT(5, 8, "实时聊天", R.string.widget_name_chat, ChatView.class, PreviewBubbleFactory.class, AppearanceItemsProvider.class),
    RSS(4, 6, "RSS订阅", R.string.widget_name_rss, RSSView.class, WidgetPreviewFactory.class, WidgetTabsProvider.class),
    /**
     * RSS and RSS_CARD pass the same title resource. So do NOTIFICATION_BOX and MUSIC, and
     * EXPRESS_LIST and CHIP_EXPRESS. A label taken from titleResId is therefore identical within
     * each pair, while title differs.
     */
    RSS_CARD(4, 22, "卡片式·RSS订阅", R.string.widget_name_rss, RSSCardView.class, RssWidgetPreview.class, WidgetTabsFactoryLite.class),
    NOTIFICATION_BOX(3, 28, "通知盒子", R.string.widget_name_notification_box, NotificationBoxView.class, MessageListWidget.class, ColorPageProvider.class),
    MUSIC(3, 42, "音乐小部件", R.string.widget_name_notification_box, MusicView.class, LightBubblePreviewProvider.class, PanelProviderColor.class),
    CHECK_IN(3, 38, "打卡小部件", 0, CheckInView.class, CheckInPreviewProvider.class, DialogTabProvider.class),
    QUICK_START(3, 10, "一键启动", R.string.widget_name_quick_start, QuickStartView.class, QuickStartPreviewFactory.class, SecondaryTabFactory.class),
    EXPRESS_LIST(3, 39, "快递盒子", R.string.widget_name_express, ExpressView.class, ExpressWidgetPreview.class, ExpressListSettings.class),
    CHIP_EXPRESS(3, 11, "弹幕式·快递", R.string.widget_name_express, ChipExpressView.class, ChatBubbleWidgetFactory.class, WidgetTabFactory.class),
    BLOCK_BATTERY(3, 32, "块状·电池信息", R.string.widget_name_battery, BlockBatteryView.class, DarkBubblePreviewProvider.class, ToolTabsFactory.class),
    CHIP_COUNT_TOOL(3, 18, "弹幕式·计数器", R.string.widget_name_count_tool, ChipCountToolView.class, PreviewWidgetProvider.class, TabPageFactory.class),
    BLOCK_COUNT_TOOL(3, 29, "块状·计数器", 0, BlockCountToolView.class, WaterCountWidget.class, WidgetCardFactory.class),
    BLOCK_RANDOM(3, 33, "块状·随机数", 0, BlockRandomView.class, WidgetStyleBubblePreview.class, AppWidgetPageFactory.class),
    TARGET(2, 24, "目标达成", 0, TargetView.class, TargetWidgetFactory.class, WidgetStyleTabsBasic.class),
    TODO(2, 7, "ToDo清单", 0, ToDoView.class, TodoPage.class, TodoTabProvider.class),
    CALENDAR(2, 17, "日历+ToDo清单", R.string.widget_name_calendar, CalendarView.class, CalendarWidgetPreview.class, SettingsPageProvider.class),
    CLIPBOARD(2, 16, "粘贴板", 0, ClipboardView.class, WidgetPreviewProvider.class, WidgetPageProvider.class),
    IMAGE(1, 12, "桌面图片", 0, ImageOneView.class, ImageWidgetPreview.class, WidgetItemProvider.class),
    P_SITE_LOGO(1, 20, "自定某站Logo", 0, PrSiteLogoView.class, ChatBubbleSimplePreview.class, PlainItemsProvider.class),
    DORAEMON(1, 19, "哆啦A梦", 0, DoraemonView.class, DoraemonWidgetPreview.class, DesignTabsProvider.class),
    /**
     * END has type -1 and index 0 like NULL, and also a null dataClass. Because NULL matches first
     * in both scans, neither lookup ever returns END.
     */
    END(-1, 0, "未设置", 0, ConfigView.class, null, null);

    /**
     * These fields are public and not final. Each constant is a single shared instance, so a
     * reassignment made anywhere is seen by every user of that constant.
     */
    public int type;
    public int index;
    public String title;
    public int titleResId;
    public Class viewClass;
    public Class dataClass;
    public Class settingsClass;

    WidgetType(int type, int index, String title, int titleResId, Class viewClass, Class dataClass, Class settingsClass) {
        this.type = type;
        this.index = index;
        this.title = title;
        this.titleResId = titleResId;
        this.viewClass = viewClass;
        this.dataClass = dataClass;
        this.settingsClass = settingsClass;
    }

    /**
     * Matches the group number, not the index. It returns the first constant in declaration order
     * whose type equals the argument, for example BLOCK_TIME for 7. values() returns a fresh copy
     * of the constant array on each call, and the loop compares at most 43 entries.
     */
    public static WidgetType fromType(int type) {
        WidgetType[] types = values();
        for (int i = 0; i < types.length; i++) {
            if (types[i].type == type)
                return types[i];
        }
        // A miss yields the NULL constant rather than null. Callers then get NULL's null
        // settingsClass instead of a null reference.
        return NULL;
    }

    /**
     * Despite the parameter name, this compares against index. The indices from ONE to DORAEMON
     * are distinct, so any match is unique: findByType(5) walks past the earlier constants and
     * returns TIME. A value no constant has, such as a negative number, returns NULL. An argument
     * of 0 returns NULL because NULL precedes END.
     */
    public static WidgetType findByType(int type) {
        WidgetType[] types = values();
        for (int i = 0; i < types.length; i++) {
            if (types[i].index == type)
                return types[i];
        }
        return NULL;
    }
}
