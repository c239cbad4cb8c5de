/*
 * A one-method contract for anything that reports the name of its type.
 */
package unnamed;

/** Describes a serialized type by its name. */
public interface TypeDescriptor {
    String getTypeName();
}
