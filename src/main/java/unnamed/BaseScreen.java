package unnamed;

/**
 * The name some screens extend ScrollScreen under; it adds nothing.
 */
public abstract class BaseScreen extends ScrollScreen {
}
