/*
 * Holds a lazily built, shared catalog of module entries, each pairing a drawable resource with a
 * title. The first get call fills the static list. Later calls reuse it, so entries are not
 * rebuilt unless modules is set back to null from outside.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import java.util.ArrayList;
import java.util.List;

public class ModuleCatalog {
  public static List<ModuleEntry> modules;

  public static ModuleEntry get(int id) {

    // Null means the list is not yet built. An already assigned list, even an empty one, is used
    // as is.
    if (modules == null) {

      modules = new ArrayList<>();
      // Entry 0 is added directly, and the rest go through ModuleListUtil.addModule with the same
      // list.
      modules.add(new ModuleEntry(0, R.drawable.ic_module_color, "颜色"));
      ModuleListUtil.addModule(1, R.drawable.ic_module_text, "文字", modules);
      ModuleListUtil.addModule(2, R.drawable.ic_module_image, "图像", modules);
      ModuleListUtil.addModule(3, R.drawable.ic_module_layout, "排列", modules);
      ModuleListUtil.addModule(4, R.drawable.ic_module_constellation, "星座", modules);
      ModuleListUtil.addModule(5, R.drawable.ic_module_weather, "天气", modules);
      ModuleListUtil.addModule(6, R.drawable.ic_module_timer, "计时", modules);
      ModuleListUtil.addModule(7, R.drawable.ic_module_rss, "订阅", modules);
      ModuleListUtil.addModule(8, R.drawable.ic_module_avatar, "头像", modules);
      ModuleListUtil.addModule(9, R.drawable.ic_module_express, "快递", modules);
      ModuleListUtil.addModule(10, R.drawable.ic_module_app, "应用", modules);
      ModuleListUtil.addModule(11, R.drawable.ic_module_friend, "好友", modules);
      ModuleListUtil.addModule(12, R.drawable.ic_module_icon, "图标", modules);
      ModuleListUtil.addModule(13, R.drawable.ic_module_count, "计数", modules);
      ModuleListUtil.addModule(14, R.drawable.ic_module_type, "类型", modules);
      ModuleListUtil.addModule(15, R.drawable.ic_module_note, "说明", modules);
      ModuleListUtil.addModule(16, R.drawable.ic_module_event, "事件", modules);
      ModuleListUtil.addModule(17, R.drawable.ic_module_notification, "通知", modules);
      ModuleListUtil.addModule(18, R.drawable.ic_module_grid, "网格", modules);
      ModuleListUtil.addModule(19, R.drawable.ic_module_progress, "进度条", modules);
      ModuleListUtil.addModule(20, R.drawable.ic_module_random, "随机数", modules);
      ModuleListUtil.addModule(21, R.drawable.ic_module_calendar, "日历", modules);
      ModuleListUtil.addModule(22, R.drawable.ic_module_clock, "时钟", modules);
      ModuleListUtil.addModule(23, R.drawable.ic_module_checkin, "打卡", modules);
      ModuleListUtil.addModule(24, R.drawable.ic_module_list, "清单", modules);
      ModuleListUtil.addModule(25, R.drawable.ic_module_clipboard, "粘贴板", modules);
      ModuleListUtil.addModule(26, R.drawable.ic_module_music, "音乐", modules);
    }

    // This looks up by list position, not by a stored id, so get(5) returns the sixth element. An
    // id below 0 or past the list's end throws IndexOutOfBoundsException.
    return modules.get(id);
  }

  /**
   * Mutable holder of one module's icon resource id and display title.
   */
  public static class ModuleEntry {
    public int iconRes;
    public String title;

    public ModuleEntry(int index, int iconRes, String title) {
      this.iconRes = iconRes;
      this.title = title;
    }
  }
}
