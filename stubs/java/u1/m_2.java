// Stand-in for the ad service: the flag values in force; none is overridden, so each keeps its default.
package u1;

public final class m_2 {
    public static final m_2 d = new m_2();
    public final Values c = new Values();

    public static final class Values {
        public Object a(k2.k_2 flag) {
            return flag.a;
        }
    }
}
