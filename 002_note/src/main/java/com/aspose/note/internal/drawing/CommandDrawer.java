package com.aspose.note.internal.drawing;

import com.aspose.note.internal.records.CommandRecord;
import com.aspose.note.internal.records.CurveToRecord;
import com.aspose.note.internal.records.ExtendedCommandRecord;
import com.aspose.note.internal.records.ExtendedSpanRecord;
import com.aspose.note.internal.records.MoveToRecord;
import com.aspose.note.internal.records.ReferenceRecord;
import com.aspose.note.internal.records.RevisionRecord;
import com.aspose.note.internal.records.SpanRecord;
import com.aspose.note.internal.records.UpdateRecord;
import com.aspose.note.internal.store.StoreConstants;
import com.aspose.note.internal.visit.DefaultVisitor;
import com.aspose.note.internal.visit.EditorBase;
import com.aspose.note.internal.revision.RevisionInfo;

/**
 * Forwards each record to the editor; the visitor keeps no state, so record order alone fixes the
 * order of editor calls.
 */
public class CommandDrawer extends DefaultVisitor
{
	public CommandDrawer(EditorBase builder)
	{
		super(builder);
	}

	@Override
	public void visit(RevisionRecord record)
	{
		// A revision is started with a nil id as its last argument.
		getContext().startRevision(new RevisionInfo(record.getRevisionId(), record.getDependencyId(), record.getRole(), StoreConstants.NIL_ID));
	}

	@Override
	public void visit(UpdateRecord record)
	{
		// Update carries no fields; only its position between records matters.
		getContext().update();
	}

	@Override
	public void visit(MoveToRecord record)
	{
		getContext().moveTo(record.getX(), record.getY());
	}

	@Override
	public void visit(CurveToRecord record)
	{
		getContext().curveTo(record.getX(), record.getY(), record.getZ());
	}

	@Override
	public void visit(ReferenceRecord record)
	{
		getContext().addReference(record.getReference().getValue());
	}

	@Override
	public void visit(CommandRecord record)
	{
		// Plain and extended command records map to the same call, so they differ only in how they
		// were read.
		getContext().addCommand(record.getReference().getIndex(), record.getCount());
	}

	@Override
	public void visit(ExtendedCommandRecord record)
	{
		getContext().addCommand(record.getReference().getIndex(), record.getCount());
	}

	@Override
	public void visit(SpanRecord record)
	{
		// Plain and extended span records map to the same addSpan call with identical arguments.
		getContext().addSpan(record.getReference().getValue(), record.isOid(), record.isOsid(), record.getPropertySet());
	}

	@Override
	public void visit(ExtendedSpanRecord record)
	{
		getContext().addSpan(record.getReference().getValue(), record.isOid(), record.isOsid(), record.getPropertySet());
	}

}
