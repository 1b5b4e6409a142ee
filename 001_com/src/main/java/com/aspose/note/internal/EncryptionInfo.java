package com.aspose.note.internal;

import com.aspose.note.internal.crypto.CryptoTransform;
import com.aspose.note.internal.crypto.RandomNumberGenerator;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.system.exceptions.InvalidOperationException;

/**
 * Password-based agile encryption session of a document: the data encryption parameters from the
 * keyData element, the secret key (kept encrypted under the password by an AgileKeyProtector), and
 * the streams and transforms that encrypt with that key.
 */
public class EncryptionInfo implements FileContext {
    private final SymmetricAlgorithmParams cipher;
    private final HashAlgorithm hash;
    private final byte[] salt;
    private final AgileKeyProtector protector;
    private byte[] key;
    private KeyedCryptor engine;

    /**
     * A session from a parsed descriptor. The secret key starts random; hasName recovers the stored
     * one with the password.
     */
    public EncryptionInfo(DocumentContext header, PasswordEncryptionInfo verifier) {
        // The parameters are copied, so later edits to the descriptor do not change this session.
        this.cipher = header.getDocumentRoot().copy();
        this.hash = header.getHeader().copy();
        this.salt = verifier.getSaltValue();
        this.protector = new AgileKeyProtector(header.getSettings(), verifier.getKeyEncryptor());
        // The key length follows the block size, not the key size. The AES parameters from
        // fromPassword give 128 / 8 = 16 bytes.
        this.key = new byte[cipher.getBlockSize() / 8];
        RandomNumberGenerator.create().getBytes(this.key);
        // The engine starts with the random key. hasName rebuilds it after a successful unlock,
        // and setName keeps this key.
        this.engine = new KeyedCryptor(hash, cipher, salt, key);
    }

    /**
     * Reads the EncryptionInfo stream of an encrypted document.
     */
    public static FileContext fromStream(ByteStream stream) {
        return new EncryptionInfoParser(stream).parse();
    }

    /**
     * A new session for saving under the password: AES-128 in CBC mode, SHA-1 with 100000 rounds
     * and random 16-byte salts for the data and for the key encryptor.
     */
    public static FileContext fromPassword(String password) {
        SymmetricAlgorithmParams cipher = new SymmetricAlgorithmParams();
        cipher.setAlgorithmName("AES");
        cipher.setKeySize(128);
        cipher.setBlockSize(128);
        cipher.setChainingMode("ChainingModeCBC");
        HashAlgorithm hash = new HashAlgorithm();
        hash.setName("SHA1");
        hash.setHashSize(160);
        AgileEncryptionParams keyEncryption = new AgileEncryptionParams();
        keyEncryption.setCipherAlgorithm(cipher.copy());
        keyEncryption.setHashAlgorithm(hash.copy());
        keyEncryption.setSaltSize(16);
        keyEncryption.setSpinCount(100000);
        DocumentContext header = new DocumentContext();
        header.setDocumentRoot(cipher);
        header.setHeader(hash);
        header.setSettings(keyEncryption);
        // 16 equals the salt length, which setMappings writes as the version.
        header.setVersion(16);
        PasswordEncryptionInfo verifier = new PasswordEncryptionInfo();
        byte[] salt = new byte[16];
        RandomNumberGenerator.create().getBytes(salt);
        verifier.setSaltValue(salt);
        EncryptionInfo info = new EncryptionInfo(header, verifier);
        // This protects the random key under the password, so the returned session can encrypt
        // without calling hasName.
        info.setName(password);
        return info;
    }

    @Override
    public boolean isReadable() {
        // The key is assigned only here and in hasName, so this is false only if an unlock left
        // null in the holder.
        return key != null;
    }

    /**
     * The key size in bytes.
     */
    @Override
    public int getPosition() {
        return cipher.getBlockSize() / 8;
    }

    /**
     * Protects the secret key with the password.
     */
    @Override
    public void setName(String name) {
        protector.protect(name, key);
    }

    /**
     * Recovers the secret key with the password; a wrong password throws, so this only returns true.
     */
    @Override
    public boolean hasName(String pattern) {
        // The one-slot array passes the key by reference. The key is taken back from it even when
        // the unlock fails, before the throw.
        byte[][] holder = new byte[][] { key };
        boolean unlocked = protector.unlock(pattern, holder);
        key = holder[0];
        if (!unlocked) {
            throw ExceptionFactory.createIncorrectPassword("Can't unlock encryption session using specified password.");
        }
        // The engine is rebuilt only after a successful unlock.
        engine = new KeyedCryptor(hash, cipher, salt, key);
        return true;
    }

    /**
     * Writes the EncryptionInfo stream (binary prefix and XML descriptor) of this session.
     */
    @Override
    public void setValue(ByteStream value) {
        // One-element arrays serve as out parameters. setMappings fills slot 0 of each.
        DocumentContext[] headers = new DocumentContext[1];
        PasswordEncryptionInfo[] verifiers = new PasswordEncryptionInfo[1];
        setMappings(headers, verifiers);
        PasswordEncryptionInfo.writeBinaryHeader(value, headers[0], verifiers[0]);
    }

    @Override
    public byte[] getBytes() {
        MemoryStream stream = new MemoryStream();
        try {
            setValue(stream);
            // The array is read before dispose runs in the finally block.
            return stream.toArray();
        } finally {
            stream.dispose();
        }
    }

    /**
     * A stream that keeps its data encrypted in the given stream.
     */
    @Override
    public ByteStream wrapValue(ByteStream inner) {
        if (engine == null) {
            throw new InvalidOperationException("Encryption session was not unlocked.");
        }
        return new CbcEncryptionStream(engine, inner);
    }

    /**
     * An encrypted stream over the given (encrypted) bytes.
     */
    @Override
    public ByteStream parseValue(byte[] key) {
        MemoryStream stream = new MemoryStream();
        // The bytes go into a new memory stream, and the returned stream wraps that memory stream.
        stream.write(key, 0, key.length);
        return unwrapValue(stream);
    }

    /**
     * Like parseValue, with the position written as a 4-byte value in front of the bytes.
     */
    @Override
    public ByteStream parseValueAt(byte[] key, int position) {
        MemoryStream stream = new MemoryStream();
        // This writes a 4-byte prefix, for example position 5 followed by 10 bytes gives a 14-byte
        // stream.
        BinaryHelper.writeInt32(stream, position);
        stream.write(key, 0, key.length);
        return unwrapValue(stream);
    }

    @Override
    public ByteStream unwrapValue(ByteStream value) {
        // Reading and writing use the same wrapping stream type.
        return wrapValue(value);
    }

    /**
     * Encrypts the bytes: the result is what an encrypted stream stores for them (the 4-byte length
     * prefix and the encrypted blocks).
     */
    @Override
    public byte[] encode(byte[] value) {
        MemoryStream stream = new MemoryStream();
        try {
            ByteStream encoder = wrapValue(stream);
            try {
                encoder.write(value, 0, value.length);
                // Flush comes before toArray, so data the encoder still holds reaches the memory
                // stream.
                encoder.flush();
                return stream.toArray();
            } finally {
                encoder.dispose();
            }
        } finally {
            stream.dispose();
        }
    }

    @Override
    public CryptoTransform getReader() {
        // The reader and the writer both come from the same engine with ids 0 and 0.
        return BinaryHelper.getByIds(engine, 0, 0);
    }

    @Override
    public CryptoTransform getWriter() {
        return BinaryHelper.getOrAddByIds(engine, 0, 0);
    }

    /**
     * Fills slot 0 of each array with this session's descriptor and key encryptor data.
     */
    @Override
    public void setMappings(DocumentContext[] mappings, PasswordEncryptionInfo[] decryptors) {
        // Slot 0 is overwritten, so each array needs a length of at least 1.
        mappings[0] = new DocumentContext();
        mappings[0].setDocumentRoot(cipher.copy());
        mappings[0].setHeader(hash.copy());
        // The version is set to the salt length: 16 for sessions made by fromPassword.
        mappings[0].setVersion(salt.length);
        mappings[0].setSettings(new AgileEncryptionParams());
        decryptors[0] = new PasswordEncryptionInfo();
        decryptors[0].setSaltValue(salt);
        decryptors[0].setKeyEncryptor(new AgileEncryptionData());
        // The settings and the key encryptor start empty. The protector fills them with the saved
        // key data.
        protector.save(mappings[0].getSettings(), decryptors[0].getKeyEncryptor());
    }
}
