// Stand-in for the audio renderer, which holds its event dispatcher.
package e0;

public final class L_2 {
    public final n_2 P0;

    public L_2(n_2 eventDispatcher) {
        this.P0 = eventDispatcher;
    }
}
