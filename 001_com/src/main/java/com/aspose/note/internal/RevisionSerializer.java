/*
 * Builds the serialized pieces of a revision from in-memory nodes and entries. buildRevision turns
 * selected node values into a byte run, hashes it with the data store and wraps the result in a
 * composite property record. buildIdMap numbers every object GUID that a set of entries touches,
 * and the build*Reference methods look GUIDs up in that map to turn handles into CompactId
 * streams.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.List;

/**
 * Revision serialization helper.
 */
class RevisionSerializer {
	/**
	 * Builds the revision.
	 * 
	 * @param data the data
	 * @param dataStore the data store
	 * @return the composite property record
	 */
	public static CompositeProperty buildRevision(IGenericEnumerable<FileNode> data, HashStore dataStore) {
		List propsData = new List();

		// Each node adds bytes by its file node ID, in input order, and IDs not listed add
		// nothing. For 45, 65, 196, 114 and 164 a one-byte value is padded to four bytes with
		// zeros, so a value of 3 adds 3, 0, 0, 0.
		for (FileNode entry : data) {
			switch ((int)entry.getType().getFileNodeId()) {
			case 45:
				propsData.addRange(
						ArrayConverter.toEnumerable(ArrayConverter.box(new byte[] { ((ObjectDeclarationWithRefCount)entry).getFlags(), 0, 0, 0 })));
				break;
			case 65:
				propsData.addRange(
						ArrayConverter.toEnumerable(ArrayConverter.box(new byte[] { ((FlagsPropertyBlock)entry).getTypeCode(), 0, 0, 0 })));
				break;
			case 196:
				propsData.addRange(
						ArrayConverter.toEnumerable(ArrayConverter.box(new byte[] { ((ObjectDeclaration2)entry).getRefCount(), 0, 0, 0 })));
				break;
			case 114:
				propsData.addRange(
						ArrayConverter.toEnumerable(ArrayConverter.box(new byte[] { ((ObjectDeclarationFileDataRefCount)entry).getRefCount(), 0, 0, 0 })));
				break;
			case 164:
				propsData.addRange(
						ArrayConverter.toEnumerable(ArrayConverter.box(new byte[] { ((ObjectDeclaration2RefCount)entry).getCountReferences(), 0, 0, 0 })));
				break;
			// The remaining IDs add whatever BitConverter.toBytes yields for the value, so their
			// width follows the getter's type.
			case 66:
				propsData.addRange(ArrayConverter.toEnumerable(ArrayConverter.box(BitConverter.toBytes(((StylePropertyBlock)entry).getRevision()))));
				break;
			case 46: {
				ObjectDeclarationWithRefCount2 odwrc2 = (ObjectDeclarationWithRefCount2)entry;

				propsData.addRange(
						ArrayConverter.toEnumerable(ArrayConverter.box(BitConverter.toBytes(odwrc2.getCountReferences()))));
				break;
			}
			case 115: {
				FileDataObjectDeclaration d = (FileDataObjectDeclaration)entry;

				propsData
						.addRange(ArrayConverter.toEnumerable(ArrayConverter.box(BitConverter.toBytes(d.getObjectReferenceCount()))));
				break;
			}
			case 165: {
				ObjectDeclarationWithPropSet d = (ObjectDeclarationWithPropSet)entry;

				propsData.addRange(ArrayConverter.toEnumerable(ArrayConverter.box(BitConverter.toBytes(d.getCountReferences()))));
				break;
			}
			case 197: {
				BinaryBlobNode xn = (BinaryBlobNode)entry;

				propsData.addRange(
						ArrayConverter.toEnumerable(ArrayConverter.box(BitConverter.toBytes(xn.getCountReferences()))));
				break;
			}
			}
		}

		List overrides8 = new List();
		List overrides32 = new List();

		for (ObjectInfoDependencyOverride8 item : (List<ObjectInfoDependencyOverride8>)overrides8) {
			propsData.addRange(ArrayConverter.toEnumerable(ArrayConverter.box(item.getGuid().toBytes())));
			propsData.addItem(item.getIndex());
		}
		for (ObjectInfoDependencyOverride32 item : (List<ObjectInfoDependencyOverride32>)overrides32) {
			propsData.addRange(ArrayConverter.toEnumerable(ArrayConverter.box(item.getGuid().toBytes())));
			propsData.addRange(
					ArrayConverter.toEnumerable(ArrayConverter.box(BitConverter.toBytes(item.getValue()))));
		}

		NodePair np = NodePair.createNil((byte)0, (byte)0);
		// The whole byte run is reduced by the data store's computeCrc, and only that result goes
		// into the table, so the node values affect the record only through it.
		ObjectReferenceTable odt = new ObjectReferenceTable(
				dataStore.computeCrc(CollectionHelper.toByteArray(propsData)), overrides8, overrides32);
		// The header size starts at 4 and adds the block reference and table sizes, each passed
		// through Casts as UINT32; with sizes 8 and 20 it would be 32.
		long base = Casts.toInt64((byte)4, Casts.BYTE);

		base = Casts.toInt64(base + Casts.toInt64(np.getSize(), Casts.UINT32), Casts.UINT32);
		base = Casts.toInt64(base + Casts.toInt64(odt.getSize(), Casts.UINT32), Casts.UINT32);
		// EncryptedRecordFactory sends ID 132 to createCompositePropertyFactory when reading this record back.
		FileNodeHeader header = new FileNodeHeader(132L, base, np.getStpRef().getFormatId(),
				np.getCbRef().getFormatId(), (byte)1);

		return new CompositeProperty(header, np, odt);
	}

	/**
	 * Builds the identifier map.
	 * 
	 * @param data the data
	 * @param storeRefs the store references
	 * @return the object identifier map
	 */
	public static IGenericDictionary<ByteArrayWrapper2, Long> buildIdMap(
			IGenericEnumerable<RevisionEntry> data, StoreReferenceInfo[] storeRefs) {

		// Numbers start at 0 and go up by one per new GUID, in first-seen order; a GUID already in
		// the map keeps its number.
		Dictionary<ByteArrayWrapper2, Long> result = new Dictionary<ByteArrayWrapper2, Long>();
		long counter = 0;

		for (RevisionEntry item : data) {
			// A one-element array lets collectIds advance the counter, which is read back after
			// each entry.
			long[] counters = new long[] { counter };

			collectIds(result, item, counters);
			counter = counters[0];
		}
		// Store-reference GUIDs not yet numbered by any entry get the next numbers, and a null
		// array adds none. For example, an entry with parent A, references B and A, and extra C
		// gives A=0, B=1, C=2; store refs B and D then add only D=3.
		if (storeRefs != null) {
			for (StoreReferenceInfo entry : storeRefs) {
				if (!result.containsKey(entry.getDescriptor().getIdentity().getGuid())) {
					ByteArrayWrapper2 key = entry.getDescriptor().getIdentity().getGuid();
					long value = counter++;

					result.set_Item(key, (value));
				}
			}
		}
		return result;
	}

	/**
	 * Builds the identifier reference mapping int64 into CompactID.
	 * 
	 * @param idMap the identifier map id/object
	 * @param o the object handle
	 * @return the compact ID
	 */
	public static CompactId buildIdReference(IGenericDictionary<ByteArrayWrapper2, Long> idMap,
			ObjectHandle o) {
		// Expects the handle's GUID to have a number in idMap; the handle's counter goes through
		// Casts.toByte from UINT32 to form the other CompactId part.
		long counter = idMap.get_Item(o.getIdentity().getGuid()).longValue();

		return new CompactId(Casts.toByte(o.getCounter(), Casts.UINT32), counter);
	}

	/**
	 * Builds all references stream.
	 * 
	 * @param idMap the identifier map
	 * @param o the revision entry
	 * @return the object space object stream
	 */
	public static ObjectSpaceObjectStream buildAllReferences(IGenericDictionary<ByteArrayWrapper2, Long> idMap,
			RevisionEntry o) {
		List stream = new List();

		// Walks the entry's children, not its references, and silently skips any child whose GUID
		// has no number, so the length counts only the ids added.
		for (ObjectHandle objectHandle : o.getChildren()) {
			if (idMap.containsKey(objectHandle.getIdentity().getGuid())) {
				stream.addItem(new CompactId(Casts.toByte(objectHandle.getCounter(), Casts.UINT32),
						idMap.get_Item(objectHandle.getIdentity().getGuid()).longValue()));
			}
		}
		long length = Casts.toInt64(stream.size(), Casts.INT32);
		// The third header flag is set when the entry has extras, and the fourth only when it has
		// neither references nor extras.
		ObjectSpaceObjectStreamHeader fdo = new ObjectSpaceObjectStreamHeader(length, 0L,
				o.getExtras().size() > 0, o.getReferences().size() == 0 && o.getExtras().size() == 0);

		return new ObjectSpaceObjectStream(fdo, stream);
	}

	/**
	 * Builds the input references stream.
	 * 
	 * @param idMap the identifier map
	 * @param o the revision entry
	 * @return the object space object stream
	 */
	public static ObjectSpaceObjectStream buildInputReferences(IGenericDictionary<ByteArrayWrapper2, Long> idMap,
			RevisionEntry o) {
		// Returns null only when there are neither references nor extras; an entry with extras
		// alone still gets a stream, holding no ids but with the extras flag set.
		if (o.getReferences().size() <= 0 && o.getExtras().size() <= 0) {
			return null;
		}
		List stream = new List();

		// Unlike buildAllReferences, every reference is looked up without a containsKey check.
		for (ObjectHandle objectHandle : o.getReferences()) {
			stream.addItem(new CompactId(Casts.toByte(objectHandle.getCounter(), Casts.UINT32),
					idMap.get_Item(objectHandle.getIdentity().getGuid()).longValue()));
		}
		long length = Casts.toInt64(o.getReferences().size(), Casts.INT32);
		ObjectSpaceObjectStreamHeader fdo = new ObjectSpaceObjectStreamHeader(length, 0L,
				o.getExtras().size() > 0, false);

		return new ObjectSpaceObjectStream(fdo, stream);
	}

	/**
	 * Builds the output references stream.
	 * 
	 * @param idMap the identifier map
	 * @param o the revision entry
	 * @return the object space object stream
	 */
	public static ObjectSpaceObjectStream buildOutputReferences(IGenericDictionary<ByteArrayWrapper2, Long> idMap,
			RevisionEntry o) {
		// Returns null when the entry has no extras; otherwise the stream holds one CompactId per
		// extra, in order, with both header flags cleared.
		if (o.getExtras().size() > 0) {
			List stream = new List();

			for (ObjectHandle objectHandle : o.getExtras()) {
				stream.addItem(new CompactId(Casts.toByte(objectHandle.getCounter(), Casts.UINT32),
						idMap.get_Item(objectHandle.getIdentity().getGuid()).longValue()));
			}
			long length = Casts.toInt64(o.getExtras().size(), Casts.INT32);
			ObjectSpaceObjectStreamHeader fdo = new ObjectSpaceObjectStreamHeader(length, 0L, false, false);

			return new ObjectSpaceObjectStream(fdo, stream);
		}
		return null;
	}

	/**
	 * Collects the objects identifiers from the specified object.
	 * 
	 * @param target the target dictionary
	 * @param o the source object
	 * @param counter the counter
	 */
	private static void collectIds(IGenericDictionary<ByteArrayWrapper2, Long> target, RevisionEntry o,
			long[] counter) {
		// The order is parent, then references, then extras, and counter[0]++ stores the current
		// value before advancing it, so this order fixes each GUID's number.
		if (!target.containsKey(o.getParent().getIdentity().getGuid())) {
			target.set_Item(o.getParent().getIdentity().getGuid(), counter[0]++);
		}
		if (o.getReferences().size() > 0) {
			for (ObjectHandle objectHandle : o.getReferences()) {
				if (!target.containsKey(objectHandle.getIdentity().getGuid())) {
					target.set_Item(objectHandle.getIdentity().getGuid(), counter[0]++);
				}
			}
		}
		if (o.getExtras().size() > 0) {
			for (ObjectHandle objectHandle : o.getExtras()) {
				if (!target.containsKey(objectHandle.getIdentity().getGuid())) {
					target.set_Item(objectHandle.getIdentity().getGuid(), counter[0]++);
				}
			}
		}
	}
} // end class RevisionSerializer
