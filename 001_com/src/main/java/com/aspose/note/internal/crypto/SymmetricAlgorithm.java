package com.aspose.note.internal.crypto;

import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.Security.Cryptography.CryptographicException;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A block cipher by .NET name (SymmetricAlgorithm.Create), run by the JDK's javax.crypto.
 * Modes: 1 CBC, 2 ECB, 3 OFB, 4 CFB (feedback of a whole block). Padding: 1 none, 2 PKCS7.
 * An IV longer than the block is cut to the block size, as .NET does.
 */
public class SymmetricAlgorithm extends SymmetricCipher {
    private final String jceName;
    private int keySize;
    private int blockSize;
    /**
     * The defaults are CBC (1) and PKCS7 (2).
     */
    private int mode = 1;
    private int padding = 2;

    private SymmetricAlgorithm(String jceName, int keySize, int blockSize) {
        this.jceName = jceName;
        this.keySize = keySize;
        this.blockSize = blockSize;
    }

    /**
     * The cipher for a .NET algorithm name (AES/Rijndael, DES, TripleDES, RC2), or null for an
     * unknown name.
     */
    public static SymmetricAlgorithm create(String name) {
        if (name == null) {
            throw new ArgumentNullException("algName");
        }
        // The name is upper-cased before matching, so lookup ignores case, e.g. "aes" matches
        // "AES".
        switch (name.toUpperCase()) {
            case "AES":
            case "RIJNDAEL":
            case "SYSTEM.SECURITY.CRYPTOGRAPHY.RIJNDAEL":
            case "SYSTEM.SECURITY.CRYPTOGRAPHY.AES":
                // Sizes are in bits: AES starts with a 256-bit key and a 128-bit block.
                return new SymmetricAlgorithm("AES", 256, 128);
            case "DES":
                return new SymmetricAlgorithm("DES", 64, 64);
            case "3DES":
            case "TRIPLEDES":
                // DESede is the JCE name for TripleDES.
                return new SymmetricAlgorithm("DESede", 192, 64);
            case "RC2":
                return new SymmetricAlgorithm("RC2", 128, 64);
            default:
                return null;
        }
    }

    public int getKeySize() {
        return keySize;
    }

    /**
     * The value is only stored. The key array passed to createEncryptor or createDecryptor decides
     * the real key length.
     */
    public void setKeySize(int value) {
        keySize = value;
    }

    public int getBlockSize() {
        return blockSize;
    }

    /**
     * The JDK's AES only knows 128-bit blocks; other Rijndael block sizes are refused.
     */
    public void setBlockSize(int value) {
        if ("AES".equals(jceName) && value != 128) {
            throw new CryptographicException("Specified block size is not valid for this algorithm.");
        }
        blockSize = value;
    }

    public void setMode(int value) {
        mode = value;
    }

    public void setPadding(int value) {
        padding = value;
    }

    @Override
    public EncryptionTransform createEncryptor(byte[] key, byte[] iv) {
        return create(Cipher.ENCRYPT_MODE, key, iv);
    }

    @Override
    public EncryptionTransform createDecryptor(byte[] key, byte[] iv) {
        return create(Cipher.DECRYPT_MODE, key, iv);
    }

    @Override
    public void dispose() {
        // Keys live only in the transforms; nothing is held here.
    }

    private EncryptionTransform create(int cipherMode, byte[] key, byte[] iv) {
        if (key == null) {
            throw new ArgumentNullException("rgbKey");
        }
        String modeName;
        switch (mode) {
            case 1:
                modeName = "CBC";
                break;
            case 2:
                modeName = "ECB";
                break;
            case 3:
                modeName = "OFB";
                break;
            case 4:
                modeName = "CFB";
                break;
            default:
                // An invalid mode or padding number is not caught by its setter. It fails only
                // here, when a transform is made.
                throw new CryptographicException("Specified cipher mode is not valid for this algorithm.");
        }
        String paddingName;
        switch (padding) {
            case 1:
                paddingName = "NoPadding";
                break;
            case 2:
                // JCE's PKCS5Padding pads to the cipher's block size, which gives the same bytes
                // as PKCS7 for these ciphers.
                paddingName = "PKCS5Padding";
                break;
            default:
                throw new CryptographicException("Specified padding mode is not valid for this algorithm.");
        }
        // Bits to bytes, e.g. a 128-bit block is 16 bytes.
        int blockBytes = blockSize / 8;
        IvParameterSpec ivSpec = null;
        // ECB uses no IV, so the iv argument is ignored and may be null.
        if (mode != 2) {
            if (iv == null || iv.length < blockBytes) {
                throw new CryptographicException("Specified initialization vector (IV) does not match the block size for this algorithm.");
            }
            // Only the first block's worth of the IV is used, e.g. a 32-byte IV for AES keeps its
            // first 16 bytes.
            ivSpec = new IvParameterSpec(Arrays.copyOf(iv, blockBytes));
        }
        try {
            // The transformation string has the form "AES/CBC/PKCS5Padding".
            Cipher cipher = Cipher.getInstance(jceName + "/" + modeName + "/" + paddingName);
            // A key length the cipher refuses fails in CipherTransform's first init, also as a
            // CryptographicException.
            return new CipherTransform(cipher, cipherMode, new SecretKeySpec(key, jceName), ivSpec, blockBytes);
        } catch (GeneralSecurityException e) {
            throw new CryptographicException(e.getMessage());
        }
    }
}
