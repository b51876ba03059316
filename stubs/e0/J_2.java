// Stand-in for the audio sink's track configuration, as handed to the renderer's events.
package e0;

public interface J_2 {
}
