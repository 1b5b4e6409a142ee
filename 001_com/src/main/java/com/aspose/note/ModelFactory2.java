/*
 * ValueReader that picks a ModelFactory. readDefault() yields a plain ElementFactory, and read()
 * yields a LimitingLayoutFactory bound to the given EvaluationMessages. Each call makes a new
 * factory.
 */
package com.aspose.note;

import com.aspose.note.internal.EvaluationMessages;
import com.aspose.note.internal.ValueReader;

class ModelFactory2 implements ValueReader
{
	public ModelFactory createFor(EvaluationMessages messages)
	{
		return new LimitingLayoutFactory(messages);
	}

	public ModelFactory create()
	{
		return new ElementFactory();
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
