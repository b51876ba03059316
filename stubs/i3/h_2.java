// Stand-in for the futures library's resolvable future, completed through its completer.
package i3;

public final class h_2 extends s.h_2 {
}
