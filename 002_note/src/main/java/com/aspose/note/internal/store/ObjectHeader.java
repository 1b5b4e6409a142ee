package com.aspose.note.internal.store;

import com.aspose.note.internal.binformat.FileState;
import com.aspose.note.internal.core.Guid;

/**
 * Identity of a stored document, as its file header holds it: the file type, the format the
 * file is written in (the owner id), the id of the file itself (the target id), the legacy file
 * version and the revision of the format (the code version that may read the file).
 */
public class ObjectHeader
{
	private Guid fileType;

	private Guid ownerId;

	private Guid targetId;

	private Guid legacyId;

	private long revision;

	public ObjectHeader(Guid fileType, Guid ownerId, Guid targetId, Guid legacyId)
	{
		this.fileType = fileType;
		this.ownerId = ownerId;
		this.targetId = targetId;
		this.legacyId = legacyId;
	}

	/**
	 * Takes the identity from a file header: type, file id, legacy version, format and revision.
	 */
	public ObjectHeader(FileState header)
	{
		// The header's format becomes the owner id and its file id the target id; each guid is
		// copied from the header.
		this(header.getFileType().copy(), header.getFileFormat().copy(), header.getFileId().copy(), header.getLegacyFileVersion().copy());
		// The revision is the oldest code version that may read the file.
		setRevision(header.getOldestCodeThatMayReadThisFile());
	}

	public Guid getFileType()
	{
		return fileType;
	}

	public Guid getOwnerId()
	{
		return ownerId;
	}

	public Guid getTargetId()
	{
		return targetId;
	}

	/**
	 * Only the target id and the revision have setters; the other ids are fixed by the
	 * constructor.
	 */
	public void setTargetId(Guid value)
	{
		targetId = value;
	}

	public Guid getLegacyId()
	{
		return legacyId;
	}

	public long getRevision()
	{
		return revision;
	}

	public void setRevision(long value)
	{
		revision = value;
	}
}
