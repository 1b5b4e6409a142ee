package com.aspose.note.internal.nodes;

import com.aspose.note.internal.layout.DigestProvider;
import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.internal.records.ObjectDeclarationWithData;
import com.aspose.note.internal.records.ReadOnlyObjectDeclaration2RefCount;
import com.aspose.note.internal.records.RecordList;
import com.aspose.note.internal.records.VisitableNode;

/**
 * Checks the read-only object declarations of a node list: each carries the MD5 hash of its
 * property set's chunk, which must match the property set read from it.
 */
class NodeVerifier
{
	private final DigestProvider digest;

	public NodeVerifier(DigestProvider digest)
	{
		this.digest = digest;
	}

	/**
	 * Other node types pass unchecked, and an empty list does nothing.
	 */
	public void verifyNodeList(RecordList list)
	{
		for (VisitableNode node : list)
		{
			if (node instanceof ReadOnlyObjectDeclaration2RefCount)
			{
				ReadOnlyObjectDeclaration2RefCount declaration = (ReadOnlyObjectDeclaration2RefCount) node;
				// Both declaration kinds are checked the same way: from the reference's bytes, the
				// trailer's chunk length and the stored hash.
				verify(declaration.getReference().toBytes(), declaration.getTrailer().getCb().getLength(), declaration.getData());
			}
			else if (node instanceof ObjectDeclarationWithData)
			{
				ObjectDeclarationWithData declaration = (ObjectDeclarationWithData) node;
				verify(declaration.getReference().toBytes(), declaration.getTrailer().getCb().getLength(), declaration.getData());
			}
		}
	}

	/**
	 * The chunk holds the property set followed by zero padding up to its length.
	 */
	private void verify(byte[] propertySet, long chunkLength, byte[] hash)
	{
		// The buffer takes the larger of the chunk length and the data length, so longer data is
		// hashed whole. For example, 40 bytes in a 64-byte chunk hashes those 40 bytes followed by
		// 24 zeros.
		byte[] chunk = new byte[(int) Math.max(chunkLength, propertySet.length)];
		System.arraycopy(propertySet, 0, chunk, 0, propertySet.length);
		if (!digest.verifyHash(chunk, hash))
		{
			// The first node whose hash does not match stops the check for the whole list.
			throw ExceptionFactory.newFileCorrupted("The MD5 hash of an object's property set is not correct.");
		}
	}
}
