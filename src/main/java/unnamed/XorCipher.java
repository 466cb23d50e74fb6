/*
 * Repeating-key XOR cipher. Running it twice with the same key gives back the input. verify
 * accepts every string.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class XorCipher implements CipherService
{

    /**
     * Modifies the input array in place and returns it. With key length 3, byte index 4 uses
     * key[1]. An empty key with non-empty input throws an index error.
     */
    private static byte[] xor(byte[] in, byte[] key)
    {
        int inSize = in.length;
        int keySize = key.length;
        for (int i = 0, j = 0; i < inSize; i++, j++)
        {
            if (j >= keySize)
            {
                j = 0;
            }
            in[i] ^= key[j];
        }
        return in;
    }

    @Override
    public byte[] encrypt(String in, byte[] key)
    {
        byte[] bytes = in.getBytes(StandardCharsets.UTF_8);
        return xor(bytes, key);
    }

    @Override
    public String decrypt(byte[] in, byte[] key)
    {
        return new String(xor(in, key), StandardCharsets.UTF_8);
    }

    @Override
    public boolean verify(String in)
    {
        return true;
    }

}
