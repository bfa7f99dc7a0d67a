// Stand-in for the ad service: one flag and its default value.
package k2;

public final class k_2 {
    public final Object a;

    public k_2(Object defaultValue) {
        this.a = defaultValue;
    }
}
