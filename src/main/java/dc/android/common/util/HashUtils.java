/*
 * Turns bytes into their MD5 digest, written as 32 lower-case hex characters, two per digest byte.
 */
package dc.android.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests, written as lower-case hex.
 */
public class HashUtils {

    public static String hash(byte[] data) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // The mask makes the byte unsigned, so -1 prints as ff, not a sign-extended value.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
