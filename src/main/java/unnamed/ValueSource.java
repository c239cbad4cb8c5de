/*
 * Single-method contract that supplies a value through a no-argument get.
 */
package unnamed;

public interface ValueSource {
    Object get();
}
