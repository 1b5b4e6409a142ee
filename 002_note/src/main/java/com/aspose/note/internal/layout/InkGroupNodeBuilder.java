/*
 * Builds an InkGroup from its owner's records in stored order: a 13334 record's integer value is
 * passed to readNodes with the shared reference queue to read ink-stroke nodes, which are cast to
 * InkStroke; a 13342 record gives the name; other records go to processRecord.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;

class InkGroupNodeBuilder extends RecordHandler {
	public InkGroupNodeBuilder(ContentNodeInfo context, INodeSource source, ObjectId objectId) {
		super(context, source, objectId);
	}

	public InkGroup readInkGroup() {
		InkGroup result = new InkGroup(getContext().getPrimaryHandle());
		for (Property p : getContext().getOwner().getProperties()) {
			switch (p.getPropertyType().getId()) {
				case 13334:
					IGenericList<Drawable> strokes = getSource().readNodes(getObjectRefs(), getRevisionId(),
							p.getIntegerValue(), NodeTypeIds.INK_STROKE);
					result.setStrokes(CollectionHelper.cast(InkStroke.class, strokes));
					break;
				case 13342:
					result.setName(PropertyValueReader.readString(p));
					break;
				default:
					processRecord(p);
					break;
			}
		}

		return result;
	}

	@Override
	public Drawable build() {
		return readInkGroup();
	}
}
