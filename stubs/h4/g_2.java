// Stand-in for the player's string callback.
package h4;

public interface g_2 {
    void b(String value);
}
