// Stand-in for Kotlin's one-argument function type; hands on to kotlin.jvm.functions.Function1.
package K4;

public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
