/*
 * A menu builder whose addSubMenu creates a normal item, attaches a new sub-menu builder to it,
 * and gives that sub-menu the item's title as its header.
 */
package unnamed;

import android.content.Context;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

/** A child of {@link MenuBuilder} which supports adding sub-menus. */
public class MenuWithSubMenus extends MenuBuilder {
  public MenuWithSubMenus(Context context) {
    super(context);
  }

  @Override
  public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
    MenuItemImpl item = (MenuItemImpl) addInternal(group, id, categoryOrder, title);
    // The sub-menu is parented to this menu and tied to the new item.
    SubMenuBuilder subMenu = new SubMenuBuilder(getContext(), this, item);
    item.setSubMenu(subMenu);
    subMenu.setHeaderTitle(item.getTitle());
    return subMenu;
  }
}
