package com.aspose.note.internal.visit;

import com.aspose.note.internal.records.BitmapRecord;
import com.aspose.note.internal.records.CollectionRecord;
import com.aspose.note.internal.records.ExtendedRecord;
import com.aspose.note.internal.records.FileData3RefCountObjectDeclaration;
import com.aspose.note.internal.records.FileDataRecord;
import com.aspose.note.internal.records.KeyRecord;
import com.aspose.note.internal.records.LongRefRecord;
import com.aspose.note.internal.records.ObjectDataNode;
import com.aspose.note.internal.records.ObjectDeclaration2;
import com.aspose.note.internal.records.ObjectDeclarationNode;
import com.aspose.note.internal.records.ObjectDeclarationWithData;
import com.aspose.note.internal.records.ObjectDeclarationWithLevel;
import com.aspose.note.internal.records.ObjectDeclarationWithRefCount;
import com.aspose.note.internal.records.ObjectDeclarationWithRefCount2;
import com.aspose.note.internal.records.ObjectNode;
import com.aspose.note.internal.records.OffsetRecord;
import com.aspose.note.internal.records.ProxyRecord;
import com.aspose.note.internal.records.RangeRecord;
import com.aspose.note.internal.records.ReadOnlyObjectDeclaration2RefCount;
import com.aspose.note.internal.records.RectRecord;
import com.aspose.note.internal.records.ReferenceCountRecord;
import com.aspose.note.internal.records.RevisionNode;
import com.aspose.note.internal.revision.RevisionInfo;
import com.aspose.note.internal.store.StoreConstants;

/**
 * Walks the nodes of a revision store file and hands each to the builder: revisions start with
 * their manifest, global id tables map the compact ids, object declarations add objects to the
 * current revision, root references add the revision's root objects, and file data store
 * objects supply the data of file data objects.
 */
public class FileDataVisitor extends DefaultVisitor
{
	/**
	 * This field is kept typed as FileDataBuilder for declareFileDataObject; the other visits go
	 * through getContext.
	 */
	private final FileDataBuilder builder;

	public FileDataVisitor(FileDataBuilder builder)
	{
		super(builder);
		this.builder = builder;
	}

	@Override
	public void visit(BitmapRecord value)
	{
		// This record has no extra id, so the revision gets NIL_ID; ExtendedRecord supplies its
		// own.
		getContext().collectRelated(new RevisionInfo(value.getSource(), value.getTarget(), value.getWidth(), StoreConstants.NIL_ID));
	}

	@Override
	public void visit(RectRecord value)
	{
		getContext().collectRelated(new RevisionInfo(value.getSource(), value.getTarget(), value.getWidth(), StoreConstants.NIL_ID));
	}

	@Override
	public void visit(ExtendedRecord value)
	{
		getContext().collectRelated(new RevisionInfo(value.getSource(), value.getTarget(), value.getWidth(), value.getExtra()));
	}

	@Override
	public void visit(RevisionNode value)
	{
		// A revision node and a proxy record update the context in the same way.
		getContext().update();
	}

	@Override
	public void visit(ProxyRecord value)
	{
		getContext().update();
	}

	@Override
	public void visit(OffsetRecord value)
	{
		getContext().moveTo(value.getStart(), value.getEnd());
	}

	@Override
	public void visit(RangeRecord value)
	{
		getContext().curveTo(value.getIndexCopyFromStart(), value.getEntriesToCopy(), value.getIndexCopyToStart());
	}

	@Override
	public void visit(ObjectDeclarationWithRefCount value)
	{
		getContext().addElement(value.getBody().toObjectDeclaration2(), value.getPropSet());
	}

	@Override
	public void visit(ObjectDeclarationWithRefCount2 value)
	{
		getContext().addElement(value.getBody().toObjectDeclaration2(), value.getPropSet());
	}

	@Override
	public void visit(ObjectDeclarationNode value)
	{
		getContext().addElement(value.getDeclaration(), value.getPropertySet());
	}

	@Override
	public void visit(ObjectDataNode value)
	{
		getContext().addElement(value.getDeclaration(), value.getPropertySet());
	}

	@Override
	public void visit(ReadOnlyObjectDeclaration2RefCount value)
	{
		getContext().addElement(value.getTable(), value.getReference());
	}

	@Override
	public void visit(ObjectDeclarationWithData value)
	{
		getContext().addElement(value.getTable(), value.getReference());
	}

	@Override
	public void visit(ObjectDeclarationWithLevel value)
	{
		getContext().addSpan(value.getObjectId(), value.isShared(), value.isReadOnly(), value.getReference());
	}

	@Override
	public void visit(ObjectDeclaration2 value)
	{
		getContext().addSpan(value.getObjectId(), value.isReadOnly(), value.isShared(), value.getReference());
	}

	@Override
	public void visit(CollectionRecord value)
	{
		getContext().addSource(value.getObjectId());
	}

	@Override
	public void visit(LongRefRecord value)
	{
		getContext().addChild(value.getReference());
	}

	@Override
	public void visit(ReferenceCountRecord value)
	{
		getContext().connect(value.getSource(), value.getTarget(), value.getCount());
	}

	@Override
	public void visit(FileData3RefCountObjectDeclaration value)
	{
		// Extension and reference are passed as text; declareFileDataObject keeps only references
		// to a file data store object.
		builder.declareFileDataObject(value.getOid(), value.getExtension().getText(), value.getFileDataReference().getText(),
			value.getJcid().getValue());
	}

	@Override
	public void visit(ObjectNode value)
	{
		// getSecond is the extension and getFirst the reference.
		builder.declareFileDataObject(value.getKey(), value.getSecond().getText(), value.getFirst().getText(),
			value.getDescriptor().getValue());
	}

	@Override
	public void visit(FileDataRecord value)
	{
		// The data is keyed by guid so that file data objects declared by reference can find it.
		getContext().addBinary(value.getGuid(), value.getData().getFileData());
	}

	/**
	 * The key was used to read the encrypted nodes, so the content was decrypted.
	 */
	@Override
	public void visit(KeyRecord value)
	{
		// The context is marked decoded as soon as any key record is visited.
		getContext().setDecoded();
	}
}
