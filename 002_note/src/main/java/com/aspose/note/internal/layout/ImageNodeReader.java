/*
 * Builds an ImageNode2 from a stored image object by walking its properties in file order and
 * routing each known id to a setter. References to other objects, such as child nodes, image data,
 * the alternate copy and tag definitions, are taken one by one off the object-reference queue
 * inherited from RecordHandler, so each property that refers to objects must consume its
 * references in order. Unknown ids go to processRecordFor, which drops their references so the
 * later ones stay aligned.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;

class ImageNodeReader extends RecordHandler {
    // <summary>
    // Initializes a new instance of the <see cref="ImageNodeReader"/> class.
    // </summary>
    // <param name="conversionContext">The conversion context.</param>
    // <param name="graphicsContext">  The graphics context.</param>
    // <param name="conversionNode">   The conversion node.
    // </param>
    public ImageNodeReader(ContentNodeInfo conversionContext, INodeSource graphicsContext, ObjectId conversionNode) {
        super(conversionContext, graphicsContext, conversionNode);
    }

    // <summary>
    // Reads the paragraph.
    // </summary>
    public ImageNode2 readParagraph() {

        // The node takes the primary handle of the object being read as its id.
        ImageNode2 fileNode = new ImageNode2(getContext().getPrimaryHandle());

        Iterable<Property> properties = getContext().getOwner().getProperties();
		
        // A property that refers to objects must be met at the position its references were
        // queued; skipping one would hand later properties the wrong ids.
        for (Property property : properties) {
            switch (property.getPropertyType().getId()) {
                case 7199:
					// Reads up to the property's integer value of nodes off the object queue, in
					// the revision this reader was built with, keeping only Loop nodes.
					IGenericList<Drawable> container = getSource().readNodes(getObjectRefs(), getRevisionId(), property.getIntegerValue(), NodeTypeIds.LOOP_NODE);
                    // Of those, only NamedValue instances join the annotations list, which
                    // getChildren also returns.
                    fileNode.getAnnotations().addRange(CollectionHelper.ofType(NamedValue.class, container));
                    break;
                case 7188:
                    fileNode.setLeftMargin(PropertyValueReader.readFloat(property));
                    break;
                case 7189:
                    fileNode.setRightMargin(PropertyValueReader.readFloat(property));
                    break;
                case 7227:
                    // Read as a 64-bit integer and narrowed to int, so values outside the int
                    // range wrap.
                    fileNode.setFontSize((int) PropertyValueReader.readInt64(property));
                    break;
                case 7231:
                    // Fill and outline each take the next id from the shared queue. Which one gets
                    // which id therefore depends on the order the properties appear in. ImageNodeWriter
                    // writes fill before outline to match.
                    if (getObjectRefs().size() > 0) {
                        // With an empty queue the fill stays null.
                        fileNode.setFill(getSource().readFileContainer(getObjectRefs().dequeue()));
                    }
                    break;
                // Reads the font name, which ImageNodeWriter writes under 13834.
                case 13834:
                    fileNode.setFontName(PropertyValueReader.readString(property));
                    break;
                case 7202:
                    fileNode.setLanguage(PropertyValueReader.readString(property));
                    break;
                case 7422:
                    // Read as 16-bit; ImageNodeWriter writes 7422 only alongside a non-null
                    // language.
                    fileNode.setColumnCount(PropertyValueReader.readInt16(property));
                    break;
                case 7230:
                    // fromProperty throws for a value that is not a fixed-size number, so a
                    // malformed alignment aborts the whole read.
                    fileNode.setAlignment(LineSpacing.fromProperty(property));
                    break;
                case 7300:
                    fileNode.setParentAlignment(LineSpacing.fromProperty(property));
                    break;
                case 7195:
                    fileNode.setSpaceBefore(PropertyValueReader.readFloat(property));
                    break;
                case 7196:
                    fileNode.setSpaceAfter(PropertyValueReader.readFloat(property));
                    break;
                case TagProperties.STATES:
                    // readTags also dequeues one object reference for each tag definition it
                    // meets.
                    fileNode.setRuns(readTags(property));
                    break;
                case 7639:
                    fileNode.setLink(PropertyValueReader.readString(property));
                    break;
                case 7712:
                    fileNode.setHyperlinkText(PropertyValueReader.readString(property));
                    break;
                case 7357:
                    fileNode.setBold(PropertyValueReader.readBoolean(property));
                    break;
                case 7643:
                    fileNode.setStrikethrough(PropertyValueReader.readBoolean(property));
                    break;
                case 7574:
                    fileNode.setUnderlined(PropertyValueReader.readBoolean(property));
                    break;
                case 13518:
                    fileNode.setWordSpacing(PropertyValueReader.readFloat(property));
                    break;
                case 13517:
                    fileNode.setLetterSpacing(PropertyValueReader.readFloat(property));
                    break;
                case 7768:
                    fileNode.setAltText(PropertyValueReader.readString(property));
                    break;
                case 13440:
                    fileNode.setIndentLevel(PropertyValueReader.readInt32(property));
                    break;
                case 7546:
                    // The number is copied here and setStyle copies again, so the node holds a
                    // buffer no caller shares.
                    fileNode.setStyle(PropertyValueReader.readNumber(property).copy());
                    break;
                case 7443:
                    fileNode.setHidden(PropertyValueReader.readBoolean(property));
                    break;
                case 13515:
                    fileNode.setHighlightColor(PropertyValueReader.readInt32(property));
                    break;
                case 13512:
                    // Same empty-queue guard as 7231; the alternate copy stays null when no
                    // reference is left.
                    if (getObjectRefs().size() > 0) {
                        fileNode.setOutline(getSource().readFileContainer(getObjectRefs().dequeue()));
                    }
                    break;
                default:
                    // Keeps reference counting in step for every property this reader does not
                    // store.
                    processRecordFor(fileNode, property);
                    break;
            }
        }
        return fileNode;
    }

    // <summary>
    // Builds this instance.
    // </summary>
    @Override
    public Drawable build() {
        // Delegates to readParagraph, which does all the work.
        return readParagraph();
    }
}
