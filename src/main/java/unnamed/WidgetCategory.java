/*
 * Widget categories with numeric codes and display titles; codes do not follow declaration order,
 * and NULL and END share code -1.
 */
package unnamed;

public enum WidgetCategory {
    NULL(-1, ""),
    END(-1, ""),
    TEXT(0, "文字句子"),
    WEATHER(6, "实况天气"),
    NEW_INFO(4, "新闻资讯"),
    TIME(7, "时间管理"),
    TOOL(3, "实用工具"),
    QUICK(2, "效率待办"),
    CLOCK(8, "桌面时钟"),
    DECORATE(1, "桌面装饰"),
    PAY(5, "趣味娱乐");

    public int code;
    public String title;

    WidgetCategory(int i, String str) {
        this.code = i;
        this.title = str;
    }
}
