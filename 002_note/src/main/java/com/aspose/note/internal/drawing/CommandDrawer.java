/*
 * Dispatches each parsed record to one call on the context from getContext(), so the visitor
 * itself keeps no state and does no drawing. Each overload reads the record's fields and passes
 * them on in a fixed order; the context decides what the call means.
 */
package com.aspose.note.internal.drawing;

import com.aspose.note.internal.records.CollectionRecord;
import com.aspose.note.internal.records.ObjectDeclaration2;
import com.aspose.note.internal.records.ObjectDeclarationWithLevel;
import com.aspose.note.internal.records.ObjectDeclarationWithRefCount;
import com.aspose.note.internal.records.ObjectDeclarationWithRefCount2;
import com.aspose.note.internal.records.OffsetRecord;
import com.aspose.note.internal.records.ProxyRecord;
import com.aspose.note.internal.records.RangeRecord;
import com.aspose.note.internal.records.RectRecord;
import com.aspose.note.internal.store.StoreConstants;
import com.aspose.note.internal.visit.FileDataBuilder;
import com.aspose.note.internal.visit.FileDataVisitor;
import com.aspose.note.internal.revision.RevisionInfo;

public class CommandDrawer extends FileDataVisitor
{
	public CommandDrawer(FileDataBuilder builder)
	{
		super(builder);
	}

	@Override
	public void visit(RectRecord record)
	{
		// The fourth RevisionInfo argument is StoreConstants.NIL_ID rather than a value from the
		// record, so only source, target and width come from the rect record.
		getContext().collectRelated(new RevisionInfo(record.getSource(), record.getTarget(), record.getWidth(), StoreConstants.NIL_ID));
	}

	@Override
	public void visit(ProxyRecord record)
	{
		getContext().update();
	}

	@Override
	public void visit(OffsetRecord record)
	{
		// The offset's start and end become moveTo's x and y; PageDrawer.moveTo forwards them
		// unchanged to mapReferencedIndex.
		getContext().moveTo(record.getStart(), record.getEnd());
	}

	@Override
	public void visit(RangeRecord record)
	{
		// The order is the copy-from start index, then the entry count, then the copy-to start
		// index; PageDrawer.curveTo passes all three unchanged to mapIndexRange.
		getContext().curveTo(record.getIndexCopyFromStart(), record.getEntriesToCopy(), record.getIndexCopyToStart());
	}

	@Override
	public void visit(CollectionRecord record)
	{
		getContext().addSource(record.getObjectId());
	}

	@Override
	public void visit(ObjectDeclarationWithRefCount record)
	{
		// Both ref-count record kinds convert their body to an ObjectDeclaration2, so addElement
		// receives a single declaration type.
		getContext().addElement(record.getBody().toObjectDeclaration2(), record.getPropSet());
	}

	@Override
	public void visit(ObjectDeclarationWithRefCount2 record)
	{
		getContext().addElement(record.getBody().toObjectDeclaration2(), record.getPropSet());
	}

	@Override
	public void visit(ObjectDeclarationWithLevel record)
	{
		// Plain and extended span records map to the same addSpan call; each record keeps its
		// flags in its own order.
		getContext().addSpan(record.getObjectId(), record.isShared(), record.isReadOnly(), record.getReference());
	}

	@Override
	public void visit(ObjectDeclaration2 record)
	{
		// Here isReadOnly goes second and isShared third; in PageDrawer.addSpan those positions
		// are the parameters named isOid and isOsid.
		getContext().addSpan(record.getObjectId(), record.isReadOnly(), record.isShared(), record.getReference());
	}

}
