package unnamed;

public interface CipherService {
    /**
     * Encrypt plain text to bytes with the given key
     */
    byte[] encrypt(String plainText, byte[] key);

    /**
     * Decrypt bytes to a string with the given key
     */
    String decrypt(byte[] encryptedData, byte[] key);

    /**
     * Check the given string
     */
    boolean verify(String secretKey);
}
