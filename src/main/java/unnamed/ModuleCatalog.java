package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Lookup from module id to icon resource and title, built on first use.
 */
public class ModuleCatalog {
  public static List<ModuleEntry> modules;

  /**
   * Valid ids run from 0 to 26 and equal list indices because entries are appended in id order.
   * Any other id throws IndexOutOfBoundsException.
   */
  public static ModuleEntry get(int id) {

    if (modules == null) {

      modules = new ArrayList<>();
      // Entry 0 is added directly. ModuleListUtil.addModule must append in call order to keep each
      // id equal to its index.
      modules.add(new ModuleEntry(0, 2131230876, "颜色"));
      ModuleListUtil.addModule(1, 2131230900, "文字", modules);
      ModuleListUtil.addModule(2, 2131230908, "图像", modules);
      ModuleListUtil.addModule(3, 2131230899, "排列", modules);
      ModuleListUtil.addModule(4, 2131230970, "星座", modules);
      ModuleListUtil.addModule(5, 2131230921, "天气", modules);
      ModuleListUtil.addModule(6, 2131230975, "计时", modules);
      ModuleListUtil.addModule(7, 2131230959, "订阅", modules);
      ModuleListUtil.addModule(8, 2131230945, "头像", modules);
      ModuleListUtil.addModule(9, 2131230867, "快递", modules);
      ModuleListUtil.addModule(10, 2131230848, "应用", modules);
      ModuleListUtil.addModule(11, 2131230940, "好友", modules);
      ModuleListUtil.addModule(12, 2131230927, "图标", modules);
      ModuleListUtil.addModule(13, 2131230846, "计数", modules);
      ModuleListUtil.addModule(14, 2131230913, "类型", modules);
      ModuleListUtil.addModule(15, 2131230874, "说明", modules);
      ModuleListUtil.addModule(16, 2131230976, "事件", modules);
      ModuleListUtil.addModule(17, 2131230937, "通知", modules);
      ModuleListUtil.addModule(18, 2131230903, "网格", modules);
      ModuleListUtil.addModule(19, 2131230977, "进度条", modules);
      ModuleListUtil.addModule(20, 2131230922, "随机数", modules);
      ModuleListUtil.addModule(21, 2131230882, "日历", modules);
      ModuleListUtil.addModule(22, 2131230845, "时钟", modules);
      ModuleListUtil.addModule(23, 2131230892, "打卡", modules);
      ModuleListUtil.addModule(24, 2131230868, "清单", modules);
      ModuleListUtil.addModule(25, 2131230879, "粘贴板", modules);
      ModuleListUtil.addModule(26, 2131230861, "音乐", modules);
    }

    return modules.get(id);
  }

  public static class ModuleEntry {
    public int iconRes;
    public String title;

    /**
     * index is not stored; an entry's position in the list is what identifies it.
     */
    public ModuleEntry(int index, int iconRes, String title) {
      this.iconRes = iconRes;
      this.title = title;
    }
  }
}
