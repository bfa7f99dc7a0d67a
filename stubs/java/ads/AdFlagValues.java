// Stand-in for the ad service: the flag values in force; none is overridden, so each keeps its default.
package ads;

public final class AdFlagValues {
    public static final AdFlagValues instance = new AdFlagValues();
    public final Values values = new Values();

    public static final class Values {
        public Object get(AdFlag flag) {
            return flag.defaultValue;
        }
    }
}
