package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
    /**
     * Strings written into a digest use this fixed encoding, so a key yields the same bytes on
     * every device.
     */
    Charset CHARSET = Charset.forName("UTF-8");

    /**
     * Writes the data that identifies this key into the given digest.
     */
    void updateDigest(MessageDigest messageDigest);

    /**
     * Keys are compared by value; keys that are equal should write the same bytes to the digest.
     */
    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
