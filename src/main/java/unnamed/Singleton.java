/*
 * Holds a single shared instance, created when the class initializes.
 */
package unnamed;

public final class Singleton {

    public static final Singleton INSTANCE = new Singleton();
}
