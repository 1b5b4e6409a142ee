/*
 * Turns one revision entry into a page node by choosing a reader class from the entry's file node
 * id, passing it the entry and the shared ObjectGraphWalker, and returning what that reader
 * builds. Many readers also take the revision id; some of those branches reject a null revision id
 * before reading, and others pass it through unchecked. Any id not listed here raises
 * UnknownJcidException.
 */
package com.aspose.note.internal;

import com.aspose.note.system.exceptions.InvalidOperationException;

class PageNodeFactory {
    public SizeProvider createNode(ObjectGraphWalker walker, RevisionEntry entry, ObjectHandle revisionId) {
        // the reader is chosen by the entry's file node id
        switch ((int) entry.getFileNodeId()) {
            // Both ids are read by ShapeReader, and the revision id is passed through without a
            // null check.
            case 131120:
            case 131134:
                return new ShapeReader(entry, walker, revisionId).readShape();
            case 131121:
                return new CharacterStyleNodeReader(entry, walker).readShape();
            case 131140:
                return new DrawingStateReader(entry, walker, revisionId).buildState();
            case 131142:
                return new ExtentBlockReader(entry, walker).readExtentBlock();
            case 393223:
                return new ContainerReader(entry, walker).readContainer();
            case 393224:
                return new GroupReader(entry, walker).readGroup();
            case 393227:
                // An entry with id 393227 and a null revisionId throws here before any reading;
                // the branches below that repeat this check behave the same way.
                if (revisionId == null)
                    throw new InvalidOperationException("Can't build page node with unknown revision id.");

                return new ParagraphReader(entry, walker, revisionId).readParagraph();
            case 393228:
                if (revisionId == null)
                    throw new InvalidOperationException("Can't build page node with unknown revision id.");

                return new ContentReader(entry, walker, revisionId).readContent();
            case 393229:
                if (revisionId == null)
                    throw new InvalidOperationException("Can't build page node with unknown revision id.");

                return new TextShapeReader(entry, walker, revisionId).readShape();
            case 393230:
                if (revisionId == null)
                    throw new InvalidOperationException("Can't build page node with unknown revision id.");

                return new RichTextNodeReader(entry, walker, revisionId).read();
            case 393233:
                if (revisionId == null)
                    throw new InvalidOperationException("Can't build page node with unknown revision id.");

                return new TextFormatReader(entry, walker, revisionId).buildTextFormat();
            case 393234:
                return new PropertySetLoader(entry, walker).readPropertySet();
            case 393236: {
                // This id yields a new FixedSizeDescriptor without reading the entry or the
                // walker.
                return new FixedSizeDescriptor();
            }
            case 393241:
                if (revisionId == null)
                    throw new InvalidOperationException("Can't build page node with unknown revision id.");

                return new GroupStyleReader(entry, walker, revisionId).readGroup();
            case 393250:
                if (revisionId == null)
                    throw new InvalidOperationException("Can't build page node with unknown revision id.");

                return new ShapePropertiesReader(entry, walker, revisionId).readShapeProperties();
            case 393251:
                if (revisionId == null)
                    throw new InvalidOperationException("Can't build page node with unknown revision id.");

                return new OutlinePropertiesReader(entry, walker, revisionId).readOutlineProperties();
            case 393252:
                if (revisionId == null)
                    throw new InvalidOperationException("Can't build page node with unknown revision id.");

                return new TextFormatRecordReader(entry, walker, revisionId).readFormat();
            case 393260:
                if (revisionId == null)
                    throw new InvalidOperationException("Can't build page node with unknown revision id.");

                return new ContentBlockReader(entry, walker, revisionId).readContentBlock();
            case 393269:
                if (revisionId == null)
                    throw new InvalidOperationException("Can't build page node with unknown revision id.");

                return new TextStyleReader(entry, walker, revisionId).readTextStyle();
            case 393271:
                // This branch and the next two pass revisionId through without the null check that
                // the branches above apply.
                return new ObjectGroupReader(entry, walker, revisionId).readGroup();
            case 393276:
                return new ContentBlockCollectionReader(entry, walker, revisionId).readContentBlockCollection();
            case 393277:
                return new ParagraphListBlockReader(entry, walker, revisionId).readParagraphListBlock();
            case 1179649:
                return new StyleNameReader(entry, walker).readStyleName();
            case 1179715:
                return new EncryptionSettingsBuilder(entry, walker).readSettings();
            case 1179725:
                return new TextRunFormatReader(entry, walker).read();
            case 4325377:
                return new StyleContainerReader(entry, walker).readStyleContainer();

            default:
                // The exception carries the unmatched file node id.
                throw new UnknownJcidException(entry.getFileNodeId());
        }
    }
}
