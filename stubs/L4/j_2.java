// Stand-in for Kotlin's lambda base class; hands on to kotlin.jvm.internal.Lambda.
package L4;

public abstract class j_2 extends kotlin.jvm.internal.Lambda<Object> {
    public j_2(int arity) {
        super(arity);
    }
}
