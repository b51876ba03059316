package tasks;

import app.platform.PlatformHandler;
import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuModel;
import menu.PopupInfo;

/**
 * The delayed submenu change after a hover: closes the next shown submenu, if any, then opens the
 * hovered item's submenu when the item is enabled and has one.
 */
public final class Task implements Runnable {
    public final PlatformHandler owner;
    public final PopupInfo next;
    public final MenuEntry item;
    public final MenuModel menu;
    public final int kind;

    public Task(PlatformHandler owner, PopupInfo next, MenuEntry item, MenuModel menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        CascadingPopup popup = (CascadingPopup) owner.target;
        if (next != null) {
            next.menu.close();
            popup.showingMenus.remove(next);
        }
        if (item.enabled && item.subMenu != null) {
            popup.show(item.subMenu);
        }
    }
}
