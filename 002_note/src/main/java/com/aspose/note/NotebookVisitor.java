/*
 * Supplies the saver for NotebookSaver2's stream save. getValue gives a plain saver over
 * NodeSerializerFactoryBase, and fromSource gives a DocumentLimitFilter capped at the limits'
 * maximum level count.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.EvaluationLimits;
import com.aspose.note.internal.layout.ValueProvider;

class NotebookVisitor implements ValueProvider
{
	public NotebookSaver2 createSaverFrom(EvaluationLimits source)
	{
		return new DocumentLimitFilter(source.getMaxLevelCount(), new WriterFactory(source));
	}

	public NotebookSaver2 createSaver()
	{
		return new NotebookSaver2(new NodeSerializerFactoryBase());
	}

	@Override
	public Object getValue()
	{
		return this.createSaver();
	}

	@Override
	public Object fromSource(EvaluationLimits sourceItem)
	{
		return this.createSaverFrom(sourceItem);
	}
}
