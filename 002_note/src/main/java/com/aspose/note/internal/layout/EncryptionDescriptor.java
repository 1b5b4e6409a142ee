/*
 * A mutable holder of cipher settings, hash settings, key-encryption parameters and an int.
 * Several accessor names are aliases over these same four fields, so a value set through one name
 * is visible through all of them. For example, setSaltSize(16) makes getKeyBits() return 16.
 */
package com.aspose.note.internal.layout;

public class EncryptionDescriptor {

    private CipherParams keyData;
    private HashSettings hashInfo;
    private EncryptionParams keyEncryption;
    /**
     * Despite its name, this field holds the salt length in bytes: AgileEncryptionSession stores
     * salt.length here, and getSaltSize reads it.
     */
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


    // The names the key description reader and writer use for the same values.

    public CipherParams getCipherSettings() {
        return keyData;
    }

    public void setCipherSettings(CipherParams value) {
        keyData = value;
    }

    /**
     * A read-only alias for keyData.
     */
    public CipherParams getCipher() {
        return keyData;
    }

    public HashSettings getHashSettings() {
        return hashInfo;
    }

    public void setHashSettings(HashSettings value) {
        hashInfo = value;
    }

    /**
     * A read-only alias for hashInfo.
     */
    public HashSettings getHash() {
        return hashInfo;
    }

    /**
     * The size of the key data salt, in bytes (the value getKeyBits holds).
     */
    public int getSaltSize() {
        return keyBits;
    }

    public void setSaltSize(int value) {
        keyBits = value;
    }

    public EncryptionParams getEncryptionParams() {
        return keyEncryption;
    }

    public void setEncryptionParams(EncryptionParams value) {
        keyEncryption = value;
    }

    /**
     * A read-only alias for keyEncryption.
     */
    public EncryptionParams getKeyEncryptor() {
        return keyEncryption;
    }
}
