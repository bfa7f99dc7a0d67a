// Stand-in for the ad service: the listener told when its start-up is complete.
package t1;

public interface b_2 {
}
