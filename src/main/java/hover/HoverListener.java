/*
 * Callbacks for a pointer entering and leaving an item of a menu.
 */
package hover;

import menu.MenuEntry;
import menu.MenuModel;

public interface HoverListener {
    void onHoverEnter(MenuModel menu, MenuEntry item);

    void onHoverExit(MenuModel menu, MenuEntry item);
}
