package crypto;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the backend's bodies: AES in ECB mode with PKCS#5 padding, keyed by the UTF-8
 * bytes of a 16-character key. Only the ciphertext travels, so no IV is used.
 */
public final class CipherUtil {

    private CipherUtil() {
    }

    /**
     * @param mode Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE
     */
    public static Cipher getCipher(String key, int mode) throws Exception {
        // A new Cipher per call, since a Cipher holds state between calls.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 byte length sets the AES size: 16 bytes gives AES-128. Lengths other
        // than 16, 24 or 32 make init throw.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
