package com.aspose.note.internal.crypto;

import com.aspose.note.system.exceptions.Security.Cryptography.CryptographicException;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import javax.crypto.Cipher;

/**
 * An encryptor or decryptor over a javax.crypto Cipher.
 */
final class CipherTransform implements EncryptionTransform {
    private final Cipher cipher;
    private final int mode;
    private final Key key;
    private final AlgorithmParameterSpec parameters;
    private final int blockSize;

    CipherTransform(Cipher cipher, int mode, Key key, AlgorithmParameterSpec parameters, int blockSize) {
        this.cipher = cipher;
        this.mode = mode;
        this.key = key;
        this.parameters = parameters;
        this.blockSize = blockSize;
        // The cipher is set up here so that transformBlock can be called at once, without any
        // prior reset.
        reset();
    }

    /**
     * This initializes again with the same key and IV, so chaining restarts and the next message
     * begins from the IV.
     */
    private void reset() {
        try {
            if (parameters == null) {
                cipher.init(mode, key);
            } else {
                cipher.init(mode, key, parameters);
            }
        } catch (GeneralSecurityException e) {
            // The checked exception becomes the runtime CryptographicException, and only its
            // message is kept.
            throw new CryptographicException(e.getMessage());
        }
    }

    @Override
    public int getInputBlockSize() {
        return blockSize;
    }

    @Override
    public int getOutputBlockSize() {
        return blockSize;
    }

    @Override
    public int transformBlock(byte[] input, int inputOffset, int count, byte[] output, int outputOffset) {
        try {
            // Cipher.update may not work in place; the input range is copied first.
            byte[] in = java.util.Arrays.copyOfRange(input, inputOffset, inputOffset + count);
            // The count returned can be less than count when the cipher holds back bytes, e.g. the
            // last block while decrypting with padding.
            return cipher.update(in, 0, count, output, outputOffset);
        } catch (GeneralSecurityException e) {
            throw new CryptographicException(e.getMessage());
        }
    }

    @Override
    public byte[] transformFinalBlock(byte[] input, int inputOffset, int count) {
        try {
            // doFinal emits any held-back bytes plus this range. When decrypting, it also checks
            // and strips the padding.
            return cipher.doFinal(input, inputOffset, count);
        } catch (GeneralSecurityException e) {
            throw new CryptographicException(e.getMessage());
        } finally {
            // The reset sits in finally, so even a failed final block leaves the transform ready
            // for the next message.
            reset();
        }
    }

    @Override
    public void dispose() {
        // The JCE cipher holds no resources to release.
    }
}
