// Stand-in for the ad service: a switch read before the flags; off, so ads load directly.
package ads;

public final class AdSwitch {
    public static final AdSwitch backgroundLoading = new AdSwitch(Boolean.FALSE);
    public final Object value;

    public AdSwitch(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
