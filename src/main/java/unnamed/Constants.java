/*
 * Exposes one shared IndexedAction instance created with the argument 17.
 */
package unnamed;

public abstract class Constants {
    public static final IndexedAction value = new IndexedAction(17);
}
