package unnamed;

/** TODO skeleton */
public final class HomeScreen extends ScrollScreen {

}
