// Stand-in for Kotlin's continuation interface.
package T4;

public interface e {
    void i(Object result);
}
