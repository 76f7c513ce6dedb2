package unnamed;

import android.content.Context;
import android.view.SubMenu;

/** A child of {@link MenuBuilder} which supports adding sub-menus. */
public class MenuWithSubMenus extends MenuBuilder {
  public MenuWithSubMenus(Context context) {
    super(context);
  }

  @Override
  public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
    // Assumes addInternal returns a MenuItemImpl.
    MenuItemImpl item = (MenuItemImpl) addInternal(group, id, categoryOrder, title);
    BaseSubMenu subMenu = new SubMenuBuilder(context, this, item);
    // The item is linked to its submenu, whose header takes the item's title.
    item.subMenu = subMenu;
    subMenu.setHeaderTitle(item.title);
    return subMenu;
  }
}
