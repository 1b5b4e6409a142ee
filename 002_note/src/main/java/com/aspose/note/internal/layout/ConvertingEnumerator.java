package com.aspose.note.internal.layout;

import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.IGenericList;

import java.util.Iterator;

/**
 * Enumerates a list, handing out each item converted by convert.
 */
abstract class ConvertingEnumerator<TFrom, TTo> implements IGenericEnumerator<TTo>
{
	private final Iterator<TFrom> source;

	protected ConvertingEnumerator(IGenericList<TFrom> list)
	{
		// The iterator is taken once here, and each item is converted only when next asks for it.
		this.source = list.iterator();
	}

	protected abstract TTo convert(TFrom item);

	@Override
	public boolean hasNext()
	{
		return source.hasNext();
	}

	@Override
	public TTo next()
	{
		// Each call converts one item, so convert runs once per item handed out.
		return convert(source.next());
	}
}
