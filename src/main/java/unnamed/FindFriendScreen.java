package unnamed;

/** TODO skeleton */
public final class FindFriendScreen extends ScrollScreen {

}
