// Stand-in for the ad service: the app-open ad's load callback.
package j2;

public abstract class f_2 {
    public abstract void p(o1.j_2 error);

    public abstract void q(Object ad);
}
