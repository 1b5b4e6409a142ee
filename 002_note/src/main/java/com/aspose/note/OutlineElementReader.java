/*
 * Rebuilds an OutlineElement model node from its SectionProperties record and recurses through the
 * reader factory for each child. Scalar fields and authors are copied first, and the number list
 * is built from the record's runs. Then two child lists are walked in turn: the tables list
 * supplies content nodes and the styles list supplies nested elements and groups. Because the
 * tables list is read in full first, every content child comes before every nested outline child
 * in the result.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.Drawable;
import com.aspose.note.internal.layout.ImageNode2;
import com.aspose.note.internal.layout.InkDrawing;
import com.aspose.note.internal.layout.LayoutProperties;
import com.aspose.note.internal.layout.ListProperties;
import com.aspose.note.internal.layout.ParagraphProperties4;
import com.aspose.note.internal.layout.ParagraphStyle;
import com.aspose.note.internal.layout.SectionProperties;
import com.aspose.note.internal.layout.TableProperties;

class OutlineElementReader extends ModelBuilderBase {
    /**
     * One factory builds every child, so nested elements and groups use the same set of readers.
     */
    private final ModelBuilderFactory readerFactory;

    public OutlineElementReader(ModelBuilderFactory readerFactory, Document document, SectionProperties hierarchy) {
        super(document, hierarchy);
        this.readerFactory = readerFactory;
    }

    public OutlineElement toOutlineElement() {
        OutlineElement attachment = new OutlineElement();
        SectionProperties outline = (SectionProperties) getHierarchy();

        attachment.setNodeId(outline.getNodeId());
        attachment.setLastModifiedTimeInternal(outline.getSource());
        attachment.setCreationTimeInternal(outline.getMark().copy());
        attachment.setIndentPosition(outline.getFlags());
        // A missing author value leaves that author null instead of failing.
        attachment.setAuthorOriginal(outline.getLeft() != null ? outline.getLeft().getValue() : null);
        attachment.setAuthorMostRecent(outline.getRight() != null ? outline.getRight().getValue() : null);

        attachment.setTitleText(outline.isFixed());
        // The runs go to the factory's number-list builder; OutlineElementWriter stores the list
        // back as a run record.
        attachment.setNumberList(this.readerFactory.buildNumberList(outline.getRuns()).build());
        // Each type code selects a cast and a factory builder. The cast assumes the code matches
        // the record class, so a mismatch throws ClassCastException; any code not listed is
        // skipped silently.
        for (Drawable child : outline.getTables()) {
            switch (child.getType()) {
                case 20:
                    attachment.appendChildLast((IOutlineElementChildNode) this.readerFactory
                            .buildTable(this.getDocument(), (TableProperties) child).build());
                    break;
                case 9:
                    attachment.appendChildLast((IOutlineElementChildNode) this.readerFactory
                            .buildRichText(this.getDocument(), (ParagraphProperties4) child)
                            .build());
                    break;
                case 22:
                    attachment.appendChildLast((IOutlineElementChildNode) this.readerFactory
                            .buildAttachedFile(this.getDocument(), (ParagraphStyle) child).build());
                    break;
                case 34:
                    attachment.appendChildLast((IOutlineElementChildNode) this.readerFactory
                            .buildInkWord(this.getDocument(), (InkDrawing) child).build());
                    break;
                case 32:
                    attachment.appendChildLast((IOutlineElementChildNode) this.readerFactory
                            .buildInkParagraph(this.getDocument(), (LayoutProperties) child)
                            .build());
                    break;
                case 21:
                    attachment.appendChildLast((IOutlineElementChildNode) this.readerFactory
                            .buildImage(this.getDocument(), (ImageNode2) child).build());
                    break;
                default:
                    break;
            }
        }
        // Only type 3, a SectionProperties built recursively as an element, and type 1, a
        // ListProperties built as a group, are taken from this list; other types are ignored.
        for (Drawable child : outline.getStyles()) {
            switch (child.getType()) {
                case 3:
                    attachment.appendChildLast(
                            (IOutlineElementChildNode) this.readerFactory.buildOutlineElement(this.getDocument(),
                                    (SectionProperties) child).build());
                    break;
                case 1:
                    attachment.appendChildLast(
                            (IOutlineElementChildNode) this.readerFactory.buildOutlineGroup(this.getDocument(),
                                    (ListProperties) child).build());
                    break;
                default:
                    break;
            }
        }
        return attachment;
    }

    @Override
    public Object build() {
        return toOutlineElement();
    }
}
