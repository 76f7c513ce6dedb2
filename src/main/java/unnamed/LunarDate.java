package unnamed;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * The Chinese lunar date of one Gregorian day, as the calendar widget and the check-in calendar
 * label their cells. The conversion is ICU's ChineseCalendar.
 */
public class LunarDate {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public final int month;
    public final int day;
    public final boolean leapMonth;
    /** Days in this lunar month, 29 or 30. */
    public final int monthLength;

    private LunarDate(ChineseCalendar calendar) {
        month = calendar.get(ChineseCalendar.MONTH) + 1;
        day = calendar.get(ChineseCalendar.DAY_OF_MONTH);
        leapMonth = calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        monthLength = calendar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
    }

    /** month is 1-based, as on a wall calendar. */
    public static LunarDate of(int year, int month, int day) {
        return new LunarDate(new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime()));
    }

    /** The month name ("正月", "闰四月") on the first day of a lunar month, else the day ("初八"). */
    public String getShortText() {
        if (day == 1) {
            return (leapMonth ? "闰" : "") + MONTHS[month - 1] + "月";
        }
        if (day <= 10) return "初" + DIGITS[day - 1];
        if (day < 20) return "十" + DIGITS[day - 11];
        if (day == 20) return "二十";
        if (day < 30) return "廿" + DIGITS[day - 21];
        return "三十";
    }

    /** The traditional festival of the day when it has one, else the short text. */
    public String getLongText() {
        if (!leapMonth) {
            if (month == 12 && day == monthLength) return "除夕";
            switch (month * 100 + day) {
                case 101: return "春节";
                case 115: return "元宵";
                case 505: return "端午";
                case 707: return "七夕";
                case 715: return "中元";
                case 815: return "中秋";
                case 909: return "重阳";
                case 1208: return "腊八";
                default:
            }
        }
        return getShortText();
    }
}
