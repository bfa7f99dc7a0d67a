// Stand-in for the ad service: the listener told when its start-up is complete.
package ads;

public interface InitializationListener {
}
