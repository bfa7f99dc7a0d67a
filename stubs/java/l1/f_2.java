// Stand-in for the ad service: the ad request builder.
package l1;

public final class f_2 {
    public final int a;

    public f_2(int a) {
        this.a = a;
    }
}
