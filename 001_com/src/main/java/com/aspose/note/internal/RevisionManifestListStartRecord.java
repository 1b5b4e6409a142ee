/*
 * Represents a record that holds an object handle and a numeric index after its header. It
 * serializes as the header bytes, then the handle's bytes, then the index, and counts the payload
 * as a fixed 24 bytes.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.helpers.Types;
import com.aspose.note.system.collections.Generic.List;

/**
 * Represents a record which holds an object reference and an index.
 */
public final class RevisionManifestListStartRecord extends AbstractFileNode<RevisionManifestListStartRecord> {
	private ObjectHandle reference;
	private long index;

	public RevisionManifestListStartRecord(FileNodeHeader header, ObjectHandle reference, long index) {
		super(header);
		this.setReference(reference);
		this.setIndex(index);
	}

	public ObjectHandle getReference() {
		return this.reference;
	}

	private void setReference(ObjectHandle value) {
		this.reference = value;
	}

	public long getIndex() {
		return this.index;
	}

	private void setIndex(long value) {
		this.index = value;
	}

	@Override
	public long getSize() {
		long base = Casts.toInt64(getType().getSize(), Casts.UINT32);

		// The payload size is fixed, not measured: a header of size 4 gives 28. Any change to what
		// toBytes writes must keep this number in step.
		base += 24L;
		return Casts.toInt64(base, Casts.UINT32);
	}

	@Override
	public void accept(FileNodeVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public byte[] toBytes() {
		List data = new List();

		data.addRange(
				ArrayConverter.toEnumerable(ArrayConverter.box(getType().toBytes())));
		data.addRange(
				ArrayConverter.toEnumerable(ArrayConverter.box(this.getReference().toBytes())));
		data.addRange(
				ArrayConverter.toEnumerable(ArrayConverter.box(BitConverter.toBytes(this.getIndex()))));
		return CollectionHelper.toByteArray(data);
	}

	public boolean isEqual(RevisionManifestListStartRecord other) {
		if (ObjectUtil.referenceEquals(other, (RevisionManifestListStartRecord)null)) {
			return false;
		}
		if (ObjectUtil.referenceEquals(this, other)) {
			return true;
		}
		// Equal when the headers match, the handles are equal by equalsObject and the indexes
		// match; a null other is never equal, and the same instance always is.
		return getType().isEqualTo(other.getType()) && this.getReference().equalsObject(other.getReference())
				&& Types.isEqual(this.getIndex(), other.getIndex());
	}

}
