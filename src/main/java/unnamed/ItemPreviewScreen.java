package unnamed;

/** TODO skeleton */
public final class ItemPreviewScreen extends ScrollScreen {

}
