package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.typed.TypedReader;

/**
 * Reads one structure from the reader; the context tells where the structure's chunk is.
 */
public interface NodeParser<T>
{
	/**
	 * Several node parsers ignore the context and read from the reader's current position instead.
	 */
	T parse(TypedReader reader, ParseContext context);
}
