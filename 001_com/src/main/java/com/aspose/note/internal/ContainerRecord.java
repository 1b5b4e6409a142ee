/*
 * Models a record whose body is a list of nested file nodes: it keeps the header, the NodePair
 * block that locates the nested list, and the parsed children. Size and bytes cover only the
 * header and the block, while the children are reached through accept or written by writeTo.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.system.collections.Generic.List;

public final class ContainerRecord extends ObjectBlockBase<ContainerRecord> {
	private final FileNodeList children;

	public ContainerRecord(FileNodeHeader header, NodePair block, FileNodeList children) {
		super(header, block);
		this.children = children;
	}

	public FileNodeList getChildren() {
		return this.children;
	}

	@Override
	public long getSize() {
		// Only the header and block sizes are summed; the children add nothing here, which matches
		// what toBytes emits.
		long base = Casts.toInt64(getType().getSize(), Casts.UINT32);

		base += Casts.toInt64(getBlock().getSize(), Casts.UINT32);
		return Casts.toInt64(base, Casts.UINT32);
	}

	@Override
	public void accept(FileNodeVisitor visitor) {
		// With null children nothing is visited, not even this record; otherwise this record is
		// visited before its children, in list order.
		if (this.getChildren() != null) {
			visitor.visit(this);
			for (FileNode child : this.getChildren()) {
				child.accept(visitor);
			}
		}
	}

	@Override
	public void writeTo(RevisionWriter visitor) {
		if (this.getChildren() != null) {
			visitor.writeChunks(this.getChildren(), getBlock());
		}
	}

	@Override
	public byte[] toBytes() {
		List data = new List();

		data.addRange(
				ArrayConverter.toEnumerable(ArrayConverter.box(getType().toBytes())));
		data.addRange(
				ArrayConverter.toEnumerable(ArrayConverter.box(getBlock().toBytes())));
		return CollectionHelper.toByteArray(data);
	}

	public boolean isEqual(ContainerRecord other) {
		if (ObjectUtil.referenceEquals(other, (ContainerRecord)null)) {
			return false;
		}
		if (ObjectUtil.referenceEquals(this, other)) {
			return true;
		}
		return getType().isEqualTo(other.getType()) && getBlock().isEqualTo(other.getBlock())
				&& this.getChildren().isEqual(other.getChildren());
	}
}
