package menu;

/** A menu item: enabled or not, with its submenu or null. */
public final class MenuEntry {
    public boolean enabled;
    public MenuModel subMenu;
}
