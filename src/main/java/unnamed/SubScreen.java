/*
 * Declares a final subclass of WaveImageLoader that adds no members.
 */
package unnamed;

public final class SubScreen extends WaveImageLoader {
}
