/*
 * Holds the Ed25519 serialization objects for Tink keys. The static initializer parses the private
 * and public key type URLs and pairs each with a handler function, giving writers and readers for
 * parameters, public keys and private keys. It also fills two inverse maps between output prefixes
 * and key variants for the keyset cache. toKeyMessage turns an Ed25519 key into a KeyMessage by
 * wrapping its raw bytes in a byte sequence.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.HashMap;

public abstract class TinkKeys {

    public static final ParametersWriter PARAMETERS_WRITER;
    public static final ParametersReader PARAMETERS_READER;
    public static final KeyWriter KEY_WRITER;
    public static final KeyReader PUBLIC_KEY_READER;
    public static final KeyWriter PRIVATE_KEY_WRITER;
    public static final KeyReader PRIVATE_KEY_READER;
    public static final AdCache KEYSET_CACHE;

    public static KeyMessage toKeyMessage(ed25519Key ed25519KeyVar) {
        StatsEditor builder = KeyMessage.newBuilder();
        byte[] keyBytes = ed25519KeyVar.key.value();
        // Wraps the whole array from offset 0 for keyBytes.length bytes, so a 32-byte key yields a
        // 32-byte sequence.
        ArrayByteSequence keySequence = ByteSequence.create(0, keyBytes, keyBytes.length);
        builder.clear();
        ((KeyMessage) builder.instance).setKey(keySequence);
        return (KeyMessage) builder.build();
    }

    static {
        TypeUrl privateTypeUrl = TypeUrls.parse("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey");
        TypeUrl publicTypeUrl = TypeUrls.parse("type.googleapis.com/google.crypto.tink.Ed25519PublicKey");
        PARAMETERS_WRITER = new ParametersWriter(Ed25519Settings.class, SignatureHandlers.writeParameters);
        // Parameters are read under the private key type URL, while only the public key reader
        // uses the public one.
        PARAMETERS_READER = new ParametersReader(privateTypeUrl, KeyHandlers.readParameters);
        KEY_WRITER = new KeyWriter(ed25519Key.class, KeyConverters.writeKey);
        PUBLIC_KEY_READER = new KeyReader(publicTypeUrl, SignatureHandlers.readPublicKey);
        PRIVATE_KEY_WRITER = new KeyWriter(Ed25519PrivateKeyData.class, KeyHandlers.writePrivateKey);
        PRIVATE_KEY_READER = new KeyReader(privateTypeUrl, KeyConverters.readPrivateKey);
        // map goes from output prefix to key variant and map2 the other way; each of the four
        // pairs is entered in both so that lookups in either direction agree.
        HashMap map = new HashMap();
        HashMap map2 = new HashMap();
        map.put(OutputPrefix.RAW, KeyVariant.RAW);
        map2.put(KeyVariant.RAW, OutputPrefix.RAW);
        map.put(OutputPrefix.TINK, KeyVariant.TINK);
        map2.put(KeyVariant.TINK, OutputPrefix.TINK);
        map.put(OutputPrefix.CRUNCHY, KeyVariant.CRUNCHY);
        map2.put(KeyVariant.CRUNCHY, OutputPrefix.CRUNCHY);
        map.put(OutputPrefix.LEGACY, KeyVariant.LEGACY);
        map2.put(KeyVariant.LEGACY, OutputPrefix.LEGACY);
        // Both maps are wrapped as unmodifiable views before reaching the cache, and no other
        // reference to them escapes the initializer.
        KEYSET_CACHE = new AdCache(19, DesugarCollections.unmodifiableMap(map), DesugarCollections.unmodifiableMap(map2), false);
    }
}
