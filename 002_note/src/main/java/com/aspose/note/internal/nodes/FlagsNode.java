package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.ObjectDeclaration2;
import com.aspose.note.internal.binformat.ObjectHeader;
import com.aspose.note.internal.binformat.ObjectId;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.typed.TypedReader;

/**
 * Reads the 9-byte body of an object declaration: the object id, its type, and a byte whose
 * lowest bits say whether the property set refers to objects and to object spaces.
 */
class FlagsNode extends AbstractPropertyReader<ObjectDeclaration2>
{
	public FlagsNode(NodeParserFactory factory)
	{
		super(factory);
	}

	@Override
	public ObjectDeclaration2 parse(TypedReader reader, ParseContext context)
	{
		ObjectId oid = reader.readFileNode();
		ObjectHeader jcid = reader.readObjectInfo();
		byte flags = reader.readByte();
		// Bit 0 (value 1) sets the first flag and bit 1 (value 2) sets the second; the other bits
		// are ignored. For example, flags 0x03 sets both and 0x02 sets only the second.
		return new ObjectDeclaration2(oid, jcid, (flags & 1) != 0, (flags & 2) != 0);
	}
}
