// Stand-in for the media library's seek position holder.
package A0;

public final class w_2 {
    public long a;
}
