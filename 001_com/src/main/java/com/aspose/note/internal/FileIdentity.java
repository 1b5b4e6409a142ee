package com.aspose.note.internal;

/**
 * Provides a unified view into the identity of a OneNote file.
 */
public class FileIdentity {
    /**
     * Every constructor replaces these initial values, and values move in and out only through
     * copy().
     */
    private ByteArrayWrapper2 fileId = new ByteArrayWrapper2();
    private ByteArrayWrapper2 instanceId = new ByteArrayWrapper2();
    private ByteArrayWrapper2 contentId = new ByteArrayWrapper2();
    private ByteArrayWrapper2 documentId = new ByteArrayWrapper2();

    private long sequence;

    /**
     * The parameter order differs from the field order: fileId, documentId, instanceId, contentId.
     * This constructor leaves sequence at 0.
     */
    public FileIdentity(ByteArrayWrapper2 fileId, ByteArrayWrapper2 documentId, ByteArrayWrapper2 instanceId,
                        ByteArrayWrapper2 contentId) {
        setFileId(fileId.copy());
        setDocumentId(documentId.copy());
        setInstanceId(instanceId.copy());
        setContentId(contentId.copy());
    }

    /**
     * This mapping is the reverse of FileLoaderBase.createHeader, so change both together. fileId
     * comes from FileFormat, documentId from WriterVersion, instanceId from FileVersion and
     * contentId from MinReaderVersion.
     */
    public FileIdentity(FileHeader header) {
        setFileId(header.getFileFormat().copy());
        setDocumentId(header.getWriterVersion().copy());
        setInstanceId(header.getFileVersion().copy());
        setContentId(header.getMinReaderVersion().copy());

        setSequence(header.getTotalSize());
    }

    /**
     * Gets the file identifier.
     * @return The file identifier.
     */
    public ByteArrayWrapper2 getFileId() {
        return this.fileId.copy();
    }

    public void setFileId(ByteArrayWrapper2 value) {
        this.fileId = value.copy();
    }

    /**
     * Gets the instance identifier.
     * @return The instance identifier.
     */
    public ByteArrayWrapper2 getInstanceId() {
        return this.instanceId.copy();
    }

    public void setInstanceId(ByteArrayWrapper2 value) {
        this.instanceId = value.copy();
    }

    /**
     * Gets the content identifier.
     * @return The content identifier.
     */
    public ByteArrayWrapper2 getContentId() {
        return this.contentId.copy();
    }

    public void setContentId(ByteArrayWrapper2 value) {
        this.contentId = value.copy();
    }

    /**
     * Gets the document identifier.
     * @return The document identifier.
     */
    public ByteArrayWrapper2 getDocumentId() {
        return this.documentId.copy();
    }

    public void setDocumentId(ByteArrayWrapper2 value) {
        this.documentId = value.copy();
    }

    /**
     * Gets the sequence.
     * @return The sequence number.
     */
    public long getSequence() {
        return this.sequence;
    }

    public void setSequence(long value) {
        this.sequence = value;
    }
}
