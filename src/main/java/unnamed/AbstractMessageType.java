/*
 * Abstract subclass of MessageTypeBase that declares no members of its own.
 */
package unnamed;

public abstract class AbstractMessageType extends MessageTypeBase {
}
