/*
 * Contract for turning a byte array into a message object and reporting which message class it
 * produces.
 */
package unnamed;

public interface Parser {

    Object parseFrom(byte[] data);

    Class getMessageClass();

}
