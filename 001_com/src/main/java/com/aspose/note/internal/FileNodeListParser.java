/*
 * Reads a file node list that can span several fragments. Each fragment has a header checked
 * against a magic value, then file nodes, then a footer that starts 20 bytes before the fragment's
 * end and holds a second magic value and the reference to the next fragment. readNodeList follows
 * these references until one is empty or has only a stp, or until the node count reaches the limit
 * found in the run table for the list id. createNode reads each node's 4-byte header and hands the
 * body to a parser chosen by the node's file node id.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

abstract class FileNodeListParser extends AbstractReader implements NodeFactory
{
	private RunTable source;

	protected RunTable getSource()
	{
		return source;
	}

	private void setSource(RunTable value)
	{
		source = value;
	}

	protected FileNodeListParser(IRecordReaderFactory owner, RunTable source)
	{
	    super(owner);
	    setSource(source);
	}
	
	public FileNodeList readNodeList(ParseContext context, FileChunkReference current)
	{
		List<FileNodeListEntry> list = new List<FileNodeListEntry>();
		int num = 0;
		// The limit starts at 4294967295, the largest unsigned 32-bit value, so it cannot stop the
		// loop before the first header supplies the real limit.
		long i = 4294967295L;
		while (!(current.hasStpOnly() || current.isEmpty() || num >= Casts.toUnsigned(i, Casts.UINT32)))
		{
			// Moves to the start offset of the current fragment, so the header magic can be read
			// there.
			context.readUnsignedBits(current.getStpRef().getOffset(), 0);
			List<FileNode> fragmentNodes = new List<FileNode>();
			ChunkReader reader = createChunkReader(context);
			i = getSource().findValue(reader.getListId());
			boolean flag = false;
			int footerSize = 20;
			int cb = 4;
			// The footer begins 20 bytes before the fragment's end. For example, a fragment at
			// offset 1000 with length 256 has its footer at 1236.
			long footerStart = (current.getStpRef().getOffset() + current.getCbRef().getLength()) - Casts.toLong((byte)footerSize, Casts.BYTE);
			// Another node is read only if its 4-byte header still fits before the footer. For
			// example, at position 1233 the check gives 1237 > 1236, so the loop stops.
			while (((context.readUInt64() + Casts.toLong((byte)cb, Casts.BYTE)) <= footerStart) && (num < Casts.toUnsigned(i, Casts.UINT32)))
			{
				FileNode node = this.createNode(context);
				if (node == null)
				{
					// A null node means an id with no parser: its body has been skipped, but it
					// still counts toward the limit.
					num++;
				}
				else if (node.getType().getFileNodeId() == 255L)
				{
					flag = true;
					break;
				}
				else
				{
					fragmentNodes.addItem(node);
					num++;
				}
			}
			// Padding is the gap between where node reading stopped and the footer. A negative gap
			// means the nodes ran past the footer. A gap above Integer.MAX_VALUE would not fit the
			// byte array, so both cases are reported as corruption.
			long padding = footerStart - context.readUInt64();
			if (padding < 0 || padding > Integer.MAX_VALUE)
			{
				throw ExceptionFactory.createCorruptedWithMessage("The file node list is not correct.");
			}
			byte[] data = new byte[(int) padding];
			context.readUnsignedBits(footerStart, 0);
			
			FileChunkReferenceSmall file = context.getFileHeader();
			long footerMagic = context.readUInt64Le();
			// magic value that closes every fragment
			if (footerMagic != FileNodeListEntry.FOOTER_MAGIC)
			{
				throw  ExceptionFactory.createCorruptedWithMessage("The file node list is not correct.");
			}
			else
			{
				FileNodeListEntry item = new FileNodeListEntry(reader, fragmentNodes, data, file, flag);
				list.addItem(item);
				// The new entry's header becomes the reference for the next fragment, and the
				// outer loop reads from there.
				current = item.getHeader();
			}
		}
		return new FileNodeList(list);
	}

	@Override
	public FileNode createNode(ParseContext context)
	{
		FileNodeHeader type = this.createType(context);
		ObjectFactory<FileNode> parser = this.createNodeParser(type);
		if (parser == null)
		{
			// To skip an unparsed node, the position is advanced by the node's data size minus its
			// 4 header bytes. For example, a data size of 24 skips 20 bytes.
			context.readUnsignedBits(context.readUInt64() + Casts.toUnsigned(Casts.toUnsigned(type.getDataSize(), Casts.UINT32) - Casts.toUnsigned((byte) 4, Casts.BYTE), Casts.UINT32), 0);
			return null;
		}
		else
		{
			return parser.create(context,
					new FileChunkReferenceSmall(context.readUInt64(), Casts.toUnsigned(Casts.toUnsigned(type.getDataSize(), Casts.UINT32) - Casts.toUnsigned((byte) 4, Casts.BYTE), Casts.UINT32)));
		}
	}

	@Override
	public FileNodeHeader createType(ParseContext context)
	{
		long offset = context.readUInt64();
		BitReader reader = new BitReader(context.readBytesAt(4L));
		// The fields are read in order from the 4 header bytes: a 10-bit id, a 13-bit size, two
		// 2-bit formats, a 4-bit value and a 1-bit flag. These add up to 32 bits.
		FileNodeHeader header = new FileNodeHeader(offset, Casts.toUnsigned(reader.readUnsigned(10),Casts.UINT32), reader.readUnsigned(13), reader.readByteBits(2), reader.readByteBits(2), Casts.toByte(reader.readUnsigned(4),Casts.UINT32), reader.readFlag());
		
		return header;
	}

	@Override
	public ChunkReader createChunkReader(ParseContext context)
	{
		long headerMagic = context.readUInt64Le();
		// magic value that opens every fragment header
		if (headerMagic != ChunkReader.MAGIC)
		{
			throw ExceptionFactory.createCorruptedWithMessage("FileNodeListHeader.UintMagic is not correct!");
		}
		else
		{
			// After the magic come two little-endian 64-bit values, which form the chunk reader.
			return new ChunkReader(context.readInt64Le(), context.readInt64Le());
		}
	}

	protected ObjectFactory<FileNode> createNodeParser(FileNodeHeader header)
	{
		// Ids that are not listed here return null, and createNode skips their bodies.
		switch ((int) header.getFileNodeId())
		{
			case 33:
				return getOwner().createReferenceListReader(header);

			case 34:
				return getOwner().createDelegatingRecordReader(header);

			case 36:
				return getOwner().createLongRefRecordReader(header);

			case 37:
				return getOwner().createIntRefRecordReader(header);

			case 38:
				return getOwner().createTripleValueRecordReader(header);

			case 40:
				return getOwner().createByteRefRecordReader(header);

			case 140:
				return getOwner().createCompositeKeyFactory(header);

			case 255:
				return getOwner().createChunkIdReader(header);

			default:
				return null;
		}
	}

	@Override
	public Object create(ParseContext context, FileChunkReference reference) {
		return readNodeList( context, reference);
	}
}
