// Stand-in for the support library's permission helper: only its lock is read.
package permissions;

public final class Permissions {
    public static final Object lock = new Object();
}
