/*
 * Contract for objects that feed their contents into a MessageDigest and must redefine equals and
 * hashCode.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Digestible {

    Charset UTF8_CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest digest);


    @Override
    boolean equals(Object obj);


    @Override
    int hashCode();
}
