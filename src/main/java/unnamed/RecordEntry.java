/*
 * Plain data holder pairing an article's title with its content text.
 */
package unnamed;

/**
 * An article of the gift programme (43).
 */
public final class RecordEntry {
   public String title;
   public String content;
}
