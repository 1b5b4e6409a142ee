package com.aspose.note.internal;

import com.aspose.note.internal.crypto.HashFunction;

/**
 * The hash algorithm an encryption descriptor names ("SHA1", "SHA512", ...) with its hash size
 * in bits; createHash makes a hash function for it.
 */
public class HashAlgorithm implements Cloneable {
    private String name;
    private int hashSize;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    /**
     * An alias of getName.
     */
    public String getAlgorithmName() {
        return getName();
    }

    public int getHashSize() {
        return hashSize;
    }

    public void setHashSize(int value) {
        hashSize = value;
    }

    /**
     * An alias of getHashSize. The size is never checked against the name.
     */
    public int getHashSizeBits() {
        return getHashSize();
    }

    /**
     * A shallow copy; the fields are a string and an int.
     */
    public HashAlgorithm copy() {
        try {
            // Both fields are immutable values, so a shallow copy shares nothing mutable.
            return (HashAlgorithm) clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new hash function for the name; an unknown name is an unsupported file format.
     */
    public HashFunction createHash() {
        // A null name becomes "" and fails as unsupported. Case and hyphens are ignored, so
        // "sha-256" and "SHA256" both give SHA-256.
        String n = name == null ? "" : name.toUpperCase().replace("-", "");
        switch (n) {
            case "SHA1":
                return new HashFunction("SHA-1");
            case "SHA224":
                return new HashFunction("SHA-224");
            case "SHA256":
                return new HashFunction("SHA-256");
            case "SHA384":
                return new HashFunction("SHA-384");
            case "SHA512":
                return new HashFunction("SHA-512");
            case "MD5":
                return new HashFunction("MD5");
            case "MD2":
                return new HashFunction("MD2");
            default:
                throw ExceptionFactory.createUnsupportedFileFormat("Unexpected name for hash algorithm.");
        }
    }
}
