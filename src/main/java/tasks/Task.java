package tasks;

import java.util.List;

import app.platform.PlatformHandler;
import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuModel;
import menu.PopupInfo;

/**
 * The delayed submenu change after a hover: closes the next shown submenu and those under it, if
 * any, then opens the hovered item's submenu when the item is enabled and has one.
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
        // The next shown submenu closes with every submenu opened under it.
        int from = popup.showingMenus.indexOf(next);
        if (from >= 0) {
            List<PopupInfo> closing = popup.showingMenus.subList(from, popup.showingMenus.size());
            for (PopupInfo shown : closing) {
                shown.menu.close();
            }
            closing.clear();
        }
        if (item.enabled && item.subMenu != null) {
            popup.show(item.subMenu);
        }
    }
}
