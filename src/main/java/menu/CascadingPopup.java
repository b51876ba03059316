package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Popups shown in a cascade, outermost first, and the handler that times submenu changes. */
public final class CascadingPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<PopupInfo> showingMenus = new ArrayList<>();

    public void show(MenuModel menu) {
        menu.open = true;
        showingMenus.add(new PopupInfo(menu));
    }
}
