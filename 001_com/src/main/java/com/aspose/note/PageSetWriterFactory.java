/*
 * ValueReader that picks a PageSetWriter sharing the same options and page writer. readDefault()
 * gives a plain PageSetWriter, and read() gives a WatermarkedLayoutBuilder bound to the given
 * EvaluationMessages.
 */
package com.aspose.note;

import com.aspose.note.internal.EvaluationMessages;
import com.aspose.note.internal.ValueReader;

class PageSetWriterFactory implements ValueReader
{
	private final SaveOptions options;
	private final PageWriter writer;

	public PageSetWriterFactory(SaveOptions options, PageWriter writer)
	{
		this.options = options;
		this.writer = writer;
	}

	public PageSetWriter createFor(EvaluationMessages messages)
	{
		return new WatermarkedLayoutBuilder(options, writer, messages);
	}

	public PageSetWriter create()
	{
		return new PageSetWriter(options, writer);
	}

	@Override public Object readDefault()
	{
		return create();
	}

	@Override public Object read(EvaluationMessages limitingStream)
	{
		return createFor(limitingStream);
	}
}
