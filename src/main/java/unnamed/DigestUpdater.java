/*
 * Folds an option's key bytes and value into a cache key digest.
 */
package unnamed;

import java.security.MessageDigest;

/** Glide's Option.CacheKeyUpdater. */
public interface DigestUpdater {
    void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
