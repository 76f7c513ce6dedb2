package unnamed;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The Chinese lunar date of one Gregorian day, as the calendar widget and the check-in calendar
 * label their cells. Dates from 1900-01-31 to the end of lunar 2100 are read from the table of
 * official lunar months below (ICU's ChineseCalendar, whose approximate new moon can miss one that
 * falls just before midnight Beijing time, is used only outside it).
 */
public class LunarDate {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * One entry a lunar year from 1900, whose 正月初一 is 1900-01-31: bits 15 to 4 are months 1 to 12,
     * set for 30 days and clear for 29; bits 3 to 0 are the leap month (0 for none), which follows
     * that month and has 30 days when bit 16 is set.
     */
    private static final int[] YEARS = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06aa0, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520
    };
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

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

    private LunarDate(int month, int day, boolean leapMonth, int monthLength) {
        this.month = month;
        this.day = day;
        this.leapMonth = leapMonth;
        this.monthLength = monthLength;
    }

    /** month is 1-based, as on a wall calendar. */
    public static LunarDate of(int year, int month, int day) {
        long offset = (utcMillis(year, month, day) - utcMillis(1900, 1, 31)) / DAY_MILLIS;
        for (int i = 0; offset >= 0 && i < YEARS.length; i++) {
            int info = YEARS[i];
            for (int m = 1; m <= 12; m++) {
                for (int leap = 0; leap <= (m == (info & 0xf) ? 1 : 0); leap++) {
                    int length = (info & (leap == 1 ? 0x10000 : 0x10000 >> m)) != 0 ? 30 : 29;
                    if (offset < length) return new LunarDate(m, (int) offset + 1, leap == 1, length);
                    offset -= length;
                }
            }
        }
        return new LunarDate(new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime()));
    }

    private static long utcMillis(int year, int month, int day) {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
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
