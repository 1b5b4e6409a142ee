package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

/**
 * Implements a stub record writer which adds no records of its own.
 */
class NoOpRecordWriter extends RevisionWriterBase {
	/**
	 * Initializes a new instance of the {@link NoOpRecordWriter} class with specified document
	 * context.
	 * 
	 * @param holder the document context.
	 */
	public NoOpRecordWriter(IDocumentContext holder) {
		super(holder);
	}

	/**
	 * Indicates whether this stub dummy writer is enabled or not.
	 * 
	 * @return {@code false}.
	 */
	@Override
	protected boolean isEnabled() {
		// Makes collectRecords write 0 instead of 2 as the last value of the revision start
		// record. writeRecords adds nothing, so the output holds only base class records.
		return false;
	}

	/**
	 * Accepts records but ignores them.
	 * 
	 * @param records the records to write.
	 */
	@Override
	protected void writeRecords(List<FileNode> records) {
		// ignore records
	}
} // end class NoOpRecordWriter
