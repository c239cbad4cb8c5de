/*
 * Lets an object report a single int code through getCode.
 */
package unnamed;

/** Has an int code. */
public interface HasCode {
    int getCode();
}
