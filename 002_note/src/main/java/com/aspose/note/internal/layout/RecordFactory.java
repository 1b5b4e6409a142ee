/*
 * Chooses a record handler for a content node from the node's position value and returns what that
 * handler builds. Most positions map straight to one handler class. Two positions first inspect
 * the owning node's properties before choosing. Every handler receives the node info and source,
 * and most also receive the small context id.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.store.ObjectId;

class RecordFactory {

	/**
	 * Creates the record handler matching the type of the node and builds it.
	 *
	 * @param source
	 *            The source enumerator
	 * @param nodeInfo
	 *            The information of <c>ContentNode</c>
	 * @param smallContextId
	 *            The small context id of <c>ContentNode</c>
	 * @return The built record
	 */
	public Drawable createRecord(
			final INodeSource source, final ContentNodeInfo nodeInfo,
			final ObjectId smallContextId) {
		// Matched cases assign r and break out to the shared build call at the end; the shape case
		// builds and returns directly.
		RecordHandler r = null;

		// The position is cast to int before matching against the case constants.
		switch ((int) nodeInfo.getPosition()) {
			case 0x20030:
			case 0x20038:
			case 0x2003E:
				r = new StyleReader(nodeInfo, source, smallContextId);
				break;
			case 0x20031:
				r = new SectionMetaDataReader(nodeInfo, source, smallContextId);
				break;
			case 0x2003B:
				r = new InkGroupNodeBuilder(nodeInfo, source, smallContextId);
				break;
			case 0x20044:
				r = new DimensionBuilder(nodeInfo, source, smallContextId);
				break;
			case 0x20047:
				r = new InkStrokeNodeBuilder(nodeInfo, source, smallContextId);
				break;
			case 0x60007:
				r = new SectionNodeReader(nodeInfo, source, smallContextId);
				break;
			case 0x60008:
				r = new GroupReader(nodeInfo, source, smallContextId);
				break;
			case 0x6000B:
				r = new PageNodeReader(nodeInfo, source, smallContextId);
				break;
			case 0x6000C:
				r = new ParagraphPropertiesReader(nodeInfo, source, smallContextId);
				break;
			case 0x6000D:
				r = new OutlineElementNodeReader(nodeInfo, source, smallContextId);
				break;
			case 0x6000E: {
				// Finds the first property with type id 0x1C22; if its string contains U+FFFC the
				// node is built as an ink drawing, otherwise, including when the property is
				// absent, as rich text.
				Property textProperty = CollectionHelper.findFirst(
						nodeInfo.getOwner().getProperties(),
						new Predicate<Property>() {
							@Override
							public boolean test(Property property) {
								return property.getPropertyType().getId() == 0x1C22;
							}
						});
				// U+FFFC is the object replacement character
				if (textProperty != null
						&& PropertyValueReader.readString(textProperty)
								.contains("\ufffc")) {
					r = new InkDrawingNodeBuilder(nodeInfo, source,
							smallContextId);
					break;
				}
				r = new RichTextOENodeReader(nodeInfo, source, smallContextId);
				break;
			}
			case 0x60011:
				r = new ImageNodeReader(nodeInfo, source, smallContextId);
				break;
			case 0x60012:
				// This handler is built without the small context id, as are the string value,
				// note tag definition and paragraph style readers.
				r = new RunPropertiesReader(nodeInfo, source);
				break;
			case 0x60014: {
				Property shapeTypeProp = CollectionHelper.findFirst(
						nodeInfo.getOwner().getProperties(),
						new Predicate<Property>() {
							@Override
							public boolean test(Property property) {
								return property.getPropertyType().getId() == 0x1D4F;
							}
						});
				// -1 stands for a missing shape type property and falls through to the default
				// reader.
				byte shapeType = -1;
				if (shapeTypeProp != null) {
					// Takes only the first byte, so the property must hold at least one byte.
					shapeType = shapeTypeProp.getBytes()[0];
				}
				// Byte values 2, 3 and 4 select the container, list container and line-end
				// readers; for example a first byte of 3 yields ListContainerReader, while -1 or
				// any other value yields ShapePropertiesReader.
				switch (shapeType) {
					case 2:
						r = new ContainerReader(nodeInfo, source,
								smallContextId);
						break;
					case 3:
						r = new ListContainerReader(nodeInfo, source,
								smallContextId);
						break;
					case 4:
						r = new LineEndPropertiesReader(nodeInfo, source,
								smallContextId);
						break;
					default:
						r = new ShapePropertiesReader(nodeInfo, source,
								smallContextId);
						break;
				}
				return r.build();
			}
			case 0x60019:
				r = new ListPropertiesReader(nodeInfo, source, smallContextId);
				break;
			case 0x60022:
				r = new TablePropertiesReader(nodeInfo, source, smallContextId);
				break;
			case 0x60023:
				r = new TableRowReader(nodeInfo, source, smallContextId);
				break;
			case 0x60024:
				r = new TableCellNodeReader(nodeInfo, source, smallContextId);
				break;
			case 0x6002C:
				r = new TitleReader(nodeInfo, source, smallContextId);
				break;
			case 0x60035:
				r = new EmbeddedFileNodeReader(nodeInfo, source, smallContextId);
				break;
			case 0x60037:
				r = new PageManifestNodeReader(nodeInfo, source, smallContextId);
				break;
			case 0x6003D:
				r = new ObjectReader(nodeInfo, source, smallContextId);
				break;
			case 0x60058:
				r = new NamedValueParser(nodeInfo, source, smallContextId);
				break;
			case 0x120001:
				r = new StringValueBuilder(nodeInfo, source);
				break;
			case 0x120043:
				r = new NoteTagDefinitionReader(nodeInfo, source);
				break;
			case 0x120048:
				r = new FillPropertiesReader(nodeInfo, source, smallContextId);
				break;
			case 0x12004D:
				r = new ParagraphStyleObjectForTextReader(nodeInfo, source);
				break;
			case 0x420001:
				r = new GuidNodeReader(nodeInfo, source, smallContextId);
				break;
			// Version history objects (0x20046, 0x6003C) are read by the store, not as tree nodes.
			default:
				break;
		}
		return r.build();
	}

}
