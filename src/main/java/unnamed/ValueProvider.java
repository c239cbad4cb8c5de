/*
 * Single-method contract that supplies a value on demand through getValue.
 */
package unnamed;

public interface ValueProvider {
    Object getValue();
}
