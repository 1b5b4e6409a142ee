package com.aspose.note.internal.layout;

/**
 * Parameters describing an encryption session. Callers in AgileEncryptionSession store the salt
 * length in keyBits.
 */
public class EncryptionDescriptor {

    private CipherParams keyData;
    private HashSettings hashInfo;
    private EncryptionParams keyEncryption;
    private int keyBits;

    public CipherParams getKeyData() {
        return keyData;
    }

    public void setKeyData(CipherParams keyData) {
        this.keyData = keyData;
    }

    public HashSettings getHashInfo() {
        return hashInfo;
    }

    public void setHashInfo(HashSettings hashInfo) {
        this.hashInfo = hashInfo;
    }

    public EncryptionParams getKeyEncryption() {
        return keyEncryption;
    }

    public void setKeyEncryption(EncryptionParams keyEncryption) {
        this.keyEncryption = keyEncryption;
    }

    public int getKeyBits() {
        return keyBits;
    }

    public void setKeyBits(int keyBits) {
        this.keyBits = keyBits;
    }

}
