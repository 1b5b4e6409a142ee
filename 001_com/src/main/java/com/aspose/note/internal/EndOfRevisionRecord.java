/*
 * Represents a record made of its header alone: its size and bytes are the header's, visiting
 * reaches only this record, and equality compares headers.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ObjectUtil;

public final class EndOfRevisionRecord extends AbstractFileNode<EndOfRevisionRecord> {
	public EndOfRevisionRecord(FileNodeHeader header) {
		super(header);
	}

	@Override
	public long getSize() {
		return getType().getSize();
	}

	@Override
	public void accept(FileNodeVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public byte[] toBytes() {
		return getType().toBytes();
	}

	/**
	 * False for null, true for the same instance.
	 */
	public boolean isEqual(EndOfRevisionRecord other) {
		if (ObjectUtil.referenceEquals(other, (EndOfRevisionRecord)null)) {
			return false;
		}
		if (ObjectUtil.referenceEquals(this, other)) {
			return true;
		}
		return getType().isEqualTo(other.getType());
	}
}
