package menu;

/** A menu, open while it is shown. */
public final class MenuModel {
    public boolean open;

    public void close() {
        open = false;
    }
}
