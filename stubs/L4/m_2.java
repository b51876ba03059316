// Stand-in for Kotlin's object reference holder (Ref.ObjectRef).
package L4;

public final class m_2 {
    public Object a;
}
