/*
 * Implements StreamProcessor for agile encryption. A session comes either from create, which uses
 * random salts and fixed defaults, or from fromStream, which parses stored encryption info. It
 * holds cipher and hash settings, the salt and an EncryptionKey, and from these it builds a
 * CipherEngine. That engine is built in the constructor and rebuilt once containsName recovers the
 * key from a password. transform, compress and the wrap methods all end in a CbcEncryptedStream
 * over the engine, while setBuffer and toBytes write the settings and salt back out as binary
 * encryption info.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.crypto.EncryptionTransform;
import com.aspose.note.internal.crypto.RandomSource;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class AgileEncryptionSession implements StreamProcessor {

    private final HashSettings hashSettings;
    private final CipherParams keyData;
    private final byte[] salt;
    private final EncryptionKey encryptionKey;
    private CipherEngine engine;

    /**
     * Uses two independent 16-byte random arrays: salt goes to the encryption info, and saltValue
     * goes to the key data. The defaults are AES with a 128-bit key and block, CBC chaining, SHA1
     * with a 160-bit hash, and a spin count of 100000. setName then stores a key from the
     * password.
     */
    public static StreamProcessor create(String password) {
        byte[] salt = new byte[16];
        RandomSource.create().nextBytes(salt);

        byte[] saltValue = new byte[16];
        RandomSource.create().nextBytes(saltValue);

        CipherParams cipher = new CipherParams();
        cipher.setAlgorithm("AES");
        cipher.setKeyBits(128);
        cipher.setBlockBits(128);
        cipher.setChainingMode("ChainingModeCBC");

        HashSettings hashParams = new HashSettings();
        hashParams.setAlgorithmName("SHA1");
        hashParams.setHashSize(160);

        EncryptionParams encryptionParams = new EncryptionParams();
        encryptionParams.setCipher(cipher);
        encryptionParams.setHash(hashParams);
        encryptionParams.setSaltSize(saltValue.length);
        encryptionParams.setSpinCount(100000);

        EncryptionDescriptor descriptor = new EncryptionDescriptor();
        descriptor.setKeyData(cipher);
        descriptor.setHashInfo(hashParams);
        // The descriptor's keyBits slot holds the salt length, 16 here, and not a key size;
        // getSaltSize reads the same field.
        descriptor.setKeyBits(salt.length);
        descriptor.setKeyEncryption(encryptionParams);

        EncryptedKeyData keyInfo = new EncryptedKeyData();
        keyInfo.setSaltValue(saltValue);

        EncryptionInfo info = new EncryptionInfo();
        info.setSalt(salt);
        info.setKeyData(keyInfo);

        AgileEncryptionSession session = new AgileEncryptionSession(descriptor, info);
        session.setName(password);
        return session;
    }

    public AgileEncryptionSession(EncryptionDescriptor descriptor, EncryptionInfo info) {
        keyData = descriptor.getKeyData().copy();
        hashSettings = descriptor.getHashInfo().copy();
        salt = info.getSalt();
        encryptionKey = new EncryptionKey(descriptor, info.getKeyData());
        // The engine is built at once from whatever key EncryptionKey holds right after
        // construction.
        engine = new CipherEngine(hashSettings, keyData, salt, encryptionKey.getKey());
    }

    @Override
    public boolean isReady() {
        return encryptionKey.hasKey();
    }

    @Override
    public int getCount() {
        // Converts bits to bytes; the 128-bit key set by create gives 16.
        return keyData.getKeyBits() / 8;
    }

    public static StreamProcessor fromStream(ByteStream stream) {
        return new AgileEncryptionInfoReader(stream).build();
    }

    @Override
    public void setName(String name) {
        encryptionKey.storeKey(name);
    }

    @Override
    public boolean containsName(String name) {
        // Never returns false. A failed recovery throws an incorrect-password exception, and a
        // successful one replaces the engine with one keyed by the recovered key.
        if (!encryptionKey.recoverKey(name))
            throw ExceptionFactory.newIncorrectPassword("Can't unlock encryption session using specified password.");

        engine = new CipherEngine(hashSettings, keyData, salt, encryptionKey.getKey());

        return true;
    }

    @Override
    public void setBuffer(ByteStream stream) {
        EncryptionDescriptor descriptor = new EncryptionDescriptor();
        descriptor.setKeyData(keyData.copy());
        descriptor.setHashInfo(hashSettings.copy());
        descriptor.setKeyBits(salt.length);

        EncryptionInfo info = new EncryptionInfo();
        info.setSalt(salt);

        // initialize runs before writeBinaryInfo, so whatever it sets on descriptor and info is
        // included in the written bytes.
        encryptionKey.initialize(descriptor, info);

        EncryptionInfo.writeBinaryInfo(stream, descriptor, info);
    }

    @Override
    public byte[] toBytes() {
        // Serializes through setBuffer into memory, rewinds and copies out every byte. The memory
        // stream is disposed even if writing fails.
        byte[] data;
        MemoryStream stream = new MemoryStream();
        try {
            setBuffer(stream);
            data = new byte[(int) stream.length()];
            stream.seek(0, 0);
            stream.read(data, 0, data.length);
        } finally {
            if (stream != null) stream.dispose();
        }
        return data;
    }

    @Override
    public ByteStream transform(ByteStream stream) {
        // Guards against use before the engine exists.
        if (engine == null) {
            throw new InvalidOperationException("Encryption session was not unlocked.");
        }

        return new CbcEncryptedStream(engine, stream);
    }

    @Override
    public ByteStream wrapFrom(byte[] data) {
        MemoryStream stream = new MemoryStream();
        // The memory stream is passed on non-empty, and CbcEncryptedStream's constructor reads its
        // first four bytes as the plaintext length.
        stream.write(data, 0, data.length);
        return compress(stream);
    }

    @Override
    public ByteStream wrapFromOffset(byte[] data, int offset) {
        MemoryStream stream = new MemoryStream();
        // Prepends the offset as a 4-byte int, so in this method that int is what becomes the
        // length header read by CbcEncryptedStream.
        StreamCodec.writeInt(stream, offset);
        stream.write(data, 0, data.length);
        return compress(stream);
    }

    @Override
    public ByteStream compress(ByteStream stream) {
        // Only wraps the stream in the encrypting transform; no compression happens here.
        return transform(stream);
    }

    @Override
    public byte[] decode(byte[] data) {
        // Writes data through a CbcEncryptedStream over an empty memory stream. flush commits the
        // last block and the length header, and the result is the inner bytes: a 4-byte length
        // followed by the block output.
        MemoryStream stream = new MemoryStream();
        byte[] result;
        try {
            ByteStream decoder = transform(stream);
            try {
                decoder.write(data, 0, data.length);
                decoder.flush();
                result = new byte[(int) stream.length()];
                stream.seek(0, 0);
                stream.read(result, 0, result.length);
            } finally {
                if (decoder != null) decoder.dispose();
            }
        } finally {
            if (stream != null) stream.dispose();
        }
        return result;
    }

    @Override
    public EncryptionTransform getEncoder() {
        // Both transforms are created with zero for their two integer arguments.
        return StreamCodec.createForward(engine, 0, 0);
    }

    @Override
    public EncryptionTransform getDecoder() {
        return StreamCodec.createBackward(engine, 0, 0);
    }

    /**
     * Fills only slot 0 of each array, so both arrays need at least one element. It prepares the
     * same descriptor and info as setBuffer but writes nothing.
     */
    @Override
    public void applyStyles(EncryptionDescriptor[] descriptors, EncryptionInfo[] infos) {
        descriptors[0] = new EncryptionDescriptor();
        descriptors[0].setKeyData(keyData.copy());
        descriptors[0].setHashInfo(hashSettings.copy());
        descriptors[0].setKeyBits(salt.length);

        infos[0] = new EncryptionInfo();
        infos[0].setSalt(salt);

        encryptionKey.initialize(descriptors[0], infos[0]);
    }

}
