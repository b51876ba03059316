// Stand-in for the player's callback holder; a holds the sample stream wrapper.
package h4;

public final class l_2 {
    public final Object a;

    public l_2(Object wrapper) {
        this.a = wrapper;
    }
}
