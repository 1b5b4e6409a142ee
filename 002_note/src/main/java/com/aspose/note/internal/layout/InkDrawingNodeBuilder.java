/*
 * Builds an InkDrawing from the property records of its owning node. readInkDrawing chooses a
 * path: without any 13400 record, buildFromChildren makes one placeholder InkGroup per entry of
 * the 13465 array; otherwise buildFromRecords walks every record in stored order, setting bounds,
 * style and groups and passing other records to inherited handlers. Several cases take the next
 * reference from the shared object-reference queue, so records must be handled in their stored
 * order for each reference to reach the right case.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

import java.util.Iterator;

class InkDrawingNodeBuilder extends RecordHandler {
	public InkDrawingNodeBuilder(ContentNodeInfo context, INodeSource source, ObjectId objectId) {
		super(context, source, objectId);
	}

	/**
	 * Looks for the first 7207 and 7208 properties inside the record's own property set and reads
	 * each as a float from byte 0; a missing one leaves that coordinate unchanged, which is 0 for
	 * a new group.
	 */
	private void applyOffsets(InkGroup target, Property record) {
		final Property offsetX = CollectionHelper.firstOrDefault(record.getPropertySet().getProperties(),
				new Predicate<Property>() {
					@Override
					public boolean test(Property r) {
						return r.getPropertyType().getId() == 7207;
					}
				});

		if (offsetX != null) {
			target.setX(BinaryUtil.toFloat(offsetX.getBytes(), 0));
		}

		final Property offsetY = CollectionHelper.firstOrDefault(record.getPropertySet().getProperties(),
				new Predicate<Property>() {
					@Override
					public boolean test(Property r) {
						return r.getPropertyType().getId() == 7208;
					}
				});
		if (offsetY != null) {
			target.setY(BinaryUtil.toFloat(offsetY.getBytes(), 0));
		}

	}

	public InkDrawing readInkDrawing() {
		return CollectionHelper.all(getContext().getOwner().getProperties(), new Predicate<Property>() {
			@Override
			public boolean test(Property x) {
				return x.getPropertyType().getId() != 13400;
			}
		}) ? buildFromChildren() : buildFromRecords();
	}

	private InkDrawing buildFromChildren() {
		// Without a 13465 record the drawing keeps an empty group list and empty bounds.
		InkDrawing result = new InkDrawing(getContext().getPrimaryHandle());
		Property nameRecord = CollectionHelper.firstOrDefault(getContext().getOwner().getProperties(),
				new Predicate<Property>() {
					@Override
					public boolean test(Property r) {
						return r.getPropertyType().getId() == 13465;
					}
				});
		if (nameRecord == null) {
			return result;
		}
		Iterable<Property> names = nameRecord.getArrayValue().getProperties();
		List<InkGroup> groups = new List();
		Iterator iterator = names.iterator();

		while (iterator.hasNext()) {
			Property name = (Property) iterator.next();
			// These groups get ObjectId.EMPTY, as this path reads no references.
			InkGroup group = new InkGroup(ObjectId.EMPTY);
			applyOffsets(group, name);
			groups.addItem(group);
		}

		result.setGroups(groups);
		return result;
	}

	private InkDrawing buildFromRecords() {
		InkDrawing result = new InkDrawing(getContext().getPrimaryHandle());
		Iterator records = getContext().getOwner().getProperties().iterator();
		while (records.hasNext()) {
			Property record = (Property) records.next();
			switch (record.getPropertyType().getId()) {
				case 7202:
				case 7230:
				case 7300:
				case 7348:
				case 7422:
				case 13465:
					processRecord(record);
					break;
				case 7546:
					result.setBounds(PropertyValueReader.readNumber(record).copy());
					break;
				case 7698:
					dequeueObjectRefs(record.getIntegerValue());
					break;
				case 7699:
					dequeueObjectRefs(record.getIntegerValue());
					break;
				case 13356:
					ParagraphStyleObject[] styleHolder = new ParagraphStyleObject[] { null };
					// The reference is consumed even when no style container can be read; the
					// style then stays null.
					boolean styleFound = getSource().tryReadContainerNode(getObjectRefs().dequeue(),
							getRevisionId(), styleHolder);
					ParagraphStyleObject style = styleHolder[0];
					if (styleFound) {
						result.setStyle(style);
					}
					break;
				case 13400:
					// Searched across all the owner's records, not only those after this one; its
					// jth entry supplies the jth group's geometry.
					final Property groupsRecord = CollectionHelper.first(
							getContext().getOwner().getProperties(),
							new Predicate<Property>() {
								@Override
								public boolean test(Property r) {
									return r.getPropertyType().getId() == 13465;
								}
							});
					IGenericList<Property> names = groupsRecord.getArrayValue().getProperties();
					IGenericList groups = new List<Drawable>((int) record.getIntegerValue());
					long j = 0L;
					// The count is masked to an unsigned 32-bit value, and each pass consumes one
					// reference, so a count of 3 takes 3 references.
					while (j < (record.getIntegerValue() & 4294967295L)) {
						ObjectId objectId = getObjectRefs().dequeue();

						Drawable node = null;
						Drawable[] nodeHolder = new Drawable[] { null };
						boolean notFound = !getSource().tryReadNodeOfKind(objectId, nodeHolder, getRevisionId(), NodeTypeIds.INK_STROKE_COLLECTION);
						node = nodeHolder[0];
						// If no stroke-collection node can be read for the reference, a
						// placeholder group with that id gets only the 7207/7208 offsets;
						// otherwise the read group takes size and position from types 13470 to
						// 13473.
						if (notFound) {
							node = new InkGroup(objectId);
							applyOffsets((InkGroup) node, names.get_Item((int) j));
						} else {
							IGenericList nameRecords = names.get_Item((int) j).getPropertySet().getProperties();
							InkGroup group = (InkGroup) node;
							Iterator recordIterator = nameRecords.iterator();

							while (recordIterator.hasNext()) {
								Property groupRecord = (Property) recordIterator.next();
								switch (groupRecord.getPropertyType().getId()) {
									case 13470:
										// Stored width and height are negated, so a stored -120.5
										// gives 120.5.
										group.setWidth(-BinaryUtil
												.toFloat(groupRecord.getBytes(), 0));
										break;
									case 13471:
										group.setHeight(-BinaryUtil
												.toFloat(groupRecord.getBytes(), 0));
										break;
									case 13472:
										group.setX(BinaryUtil
												.toFloat(groupRecord.getBytes(), 0));
										break;
									case 13473:
										group.setY(BinaryUtil
												.toFloat(groupRecord.getBytes(), 0));
										break;
									default:
										break;
								}
							}
						}

						// Placeholders are added too, so the list length always equals the count.
						groups.addItem(node);
						++j;
					}

					result.setGroups(groups);
					break;
				default:
					// Unlisted records are applied to the drawing itself, unlike the processRecord
					// cases above.
					processRecordFor(result, record);
					break;
			}
		}

		return result;
	}

	@Override
	public Drawable build() {
		return readInkDrawing();
	}
}
