// Stand-in for the ad service: a switch read before the flags; off, so ads load directly.
package k2;

public final class t_2 {
    public static final t_2 d = new t_2(Boolean.FALSE);
    public final Object a;

    public t_2(Object value) {
        this.a = value;
    }

    public Object c() {
        return a;
    }
}
