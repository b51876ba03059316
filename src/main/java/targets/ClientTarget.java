package targets;

/** The text-input client: its type and id. */
public final class ClientTarget {
    public final int type;
    public final int id;

    public ClientTarget(int type, int id) {
        this.type = type;
        this.id = id;
    }
}
