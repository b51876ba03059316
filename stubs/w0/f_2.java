// Stand-in for the player's value consumer.
package w0;

public interface f_2 {
    void a(Object value);
}
