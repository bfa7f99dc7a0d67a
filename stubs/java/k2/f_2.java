// Stand-in for the ad service: a loaded app-open ad, its service and its callback holder.
package k2;

public final class f_2 {
    public final a_2 a = new a_2();
    public final g_2 b = new g_2();
}
