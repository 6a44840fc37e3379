/*
 * Each implementation is a small class, tied to one screen by its constructor and run with no
 * arguments.
 */
package unnamed;

/**
 * What a soft key, a menu item or a list item does when chosen.
 */
public interface Action {
   void execute();
}
