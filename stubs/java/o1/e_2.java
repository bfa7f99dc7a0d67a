// Stand-in for the ad service: an ad request, made from its builder.
package o1;

public final class e_2 {
    public final l1.f_2 a;

    public e_2(l1.f_2 builder) {
        this.a = builder;
    }
}
