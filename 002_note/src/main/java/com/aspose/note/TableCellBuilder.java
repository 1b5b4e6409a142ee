package com.aspose.note;

import com.aspose.note.internal.layout.Drawable;
import com.aspose.note.internal.layout.ListProperties;
import com.aspose.note.internal.layout.ParagraphStyle3;
import com.aspose.note.internal.layout.SectionProperties;

/**
 * A builder for table cell nodes.
 */
class TableCellBuilder extends NodeConverter2 {
    private final ModelBuilderFactory factory;

    /**
     * Initializes a new instance of the {@link TableCellBuilder} class for the specific table cell node.
     */
    public TableCellBuilder(ModelBuilderFactory factory, com.aspose.note.Document document, ParagraphStyle3 cellNode) {
        super(document, cellNode);
        this.factory = factory;
    }

    public TableCell buildCell() {
        TableCell cell = new TableCell();
        cell.setNodeId(((ParagraphStyle3) this.getHierarchy()).getNodeId());
        // The stored maximum width is in half-inch units, so it is converted to points.
        cell.setMaxWidth(DisplayUnitsConverter.halfInchToPoint(((ParagraphStyle3) this.getHierarchy()).getMaxWidth()));
        cell.setLastModifiedTimeInternal(((ParagraphStyle3) this.getHierarchy()).getLastModifiedTime());
        cell.setRgOutlineIndentDistance(((ParagraphStyle3) this.getHierarchy()).getRgOutlineIndentDistance());
        cell.setReadOnly(((ParagraphStyle3) this.getHierarchy()).isReadOnly());
        cell.setBackgroundColorInternal(((ParagraphStyle3) this.getHierarchy()).getBackgroundColor());


        // Only SectionProperties and ListProperties children are converted, in stored order. Other
        // drawable kinds are skipped.
        for (Drawable node : ((ParagraphStyle3) this.getHierarchy()).getChildren()) {
            if (node instanceof SectionProperties) {
                cell.appendChildLast((IOutlineChildNode) this.factory.buildOutlineElement(this.getDocument(), (SectionProperties) node).build());
            } else if (node instanceof ListProperties) {
                cell.appendChildLast((IOutlineChildNode) this.factory.buildOutlineGroup(this.getDocument(), (ListProperties) node).build());
            }
        }

        return cell;
    }

    @Override
    public Object build() {
        return this.buildCell();
    }
}
