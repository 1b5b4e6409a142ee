/*
 * Holds the key size, block size, algorithm name and chaining mode read for a symmetric cipher,
 * and turns them into a configured SymmetricAlgorithm. The chaining mode string is mapped to a
 * numeric value through a two-name lookup. An unrecognised mode or algorithm name raises an
 * unsupported-file-format error.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.crypto.SymmetricAlgorithm;
import com.aspose.note.internal.numerics.EnumLookup;

public class SymmetricAlgorithmParams implements Cloneable {

    /**
     * Position in this lookup selects the value getFeedbackSize returns: index 0 gives 1, index 1
     * gives 4.
     */
    private static final EnumLookup chainingModeNames = (new EnumLookup("ChainingModeCBC", "ChainingModeCFB"));
    private int keySize;
    private int blockSize;
    private String algorithmName;
    private String chainingMode;


    public int getKeySize() {
        return keySize;
    }

    public void setKeySize(int value) {
        keySize = value;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(int value) {
        blockSize = value;
    }

    public String getAlgorithmName() {
        return algorithmName;
    }

    public void setAlgorithmName(String value) {
        algorithmName = value;
    }

    public String getChainingMode() {
        return chainingMode;
    }

    public void setChainingMode(String value) {
        chainingMode = value;
    }

    public int getFeedbackSize() {
        switch ((chainingModeNames.indexOf(getChainingMode()))) {
            case 0:
                return 1;
            case 1:
                return 4;
            default:
                // Any index other than 0 or 1 throws, so the mode must match one of the two listed
                // names.
                throw ExceptionFactory.createUnsupportedFileFormat("Unexpected chaining mode for symmetric encryption algorithm.");
        }
    }

    public SymmetricAlgorithmParams copy() {
        // Object.clone gives a field-by-field copy; all fields are ints or strings.
        return (SymmetricAlgorithmParams) cloneObject();
    }

    public SymmetricAlgorithm toAlgorithmInfo() {
        // The name is mapped before creation, and a null result is rejected. Padding is always set
        // to 1. The readers store the block size as the key size and keyBits as the block size.
        SymmetricAlgorithm result = SymmetricAlgorithm.create(mapAlgorithmName(getAlgorithmName()));
        if (result == null) {
            throw ExceptionFactory.createUnsupportedFileFormat("Unexpected name for symmetric encryption algorithm.");
        }
        result.setKeySize(getBlockSize());
        result.setBlockSize(getKeySize());
        result.setMode(getFeedbackSize());
        result.setPadding(1);
        return result;
    }

    protected Object cloneObject() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException cnse) {
            // The class implements Cloneable, so Object.clone does not throw here.
            throw new IllegalStateException(cnse);
        }
    }

    private static String mapAlgorithmName(String name) {
        // Only the exact name "AES" is rewritten to "Rijndael"; a null name fails on equals.
        return name.equals("AES") ? "Rijndael" : name;
    }
}
