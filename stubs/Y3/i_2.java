// Stand-in for the audio sink's listener, which holds the renderer it reports to.
package Y3;

public class i_2 {
    /** The audio renderer. */
    public Object b;
}
