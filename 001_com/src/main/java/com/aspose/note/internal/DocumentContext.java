/*
 * Mutable holder for four document-wide settings: a symmetric algorithm parameter set, a hash
 * algorithm, agile encryption parameters and a version number. The setters store values without
 * checks, so unset fields stay null and the version stays 0.
 */
package com.aspose.note.internal;

public class DocumentContext {

    private SymmetricAlgorithmParams documentRoot;

    private HashAlgorithm header;

    private AgileEncryptionParams settings;

    private int version;

    public SymmetricAlgorithmParams getDocumentRoot() {
        return documentRoot;
    }

    public void setDocumentRoot(SymmetricAlgorithmParams value) {
        documentRoot = value;
    }

    public HashAlgorithm getHeader() {
        return header;
    }

    public void setHeader(HashAlgorithm value) {
        header = value;
    }

    public AgileEncryptionParams getSettings() {
        return settings;
    }

    public void setSettings(AgileEncryptionParams value) {
        settings = value;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int value) {
        version = value;
    }
}
