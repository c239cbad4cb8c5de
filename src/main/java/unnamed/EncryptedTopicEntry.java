/*
 * Holds one encrypted topic as its ciphertext, the identifier of the key, and the encapsulated
 * key; the constructor stores the arrays as passed, without copying them.
 */
package unnamed;

/** An encrypted topic of the Topics API. */
public final class EncryptedTopicEntry {
    public final byte[] encryptedTopic;
    public final String keyIdentifier;
    public final byte[] encapsulatedKey;

    public EncryptedTopicEntry(byte[] encryptedTopic, String keyIdentifier, byte[] encapsulatedKey) {
        this.encryptedTopic = encryptedTopic;
        this.keyIdentifier = keyIdentifier;
        this.encapsulatedKey = encapsulatedKey;
    }
}
