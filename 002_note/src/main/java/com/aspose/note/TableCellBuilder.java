/*
 * Rebuilds a TableCell model node from stored TableCellProperties. It converts the maximum width
 * from half-inch units to points and copies the modified time, indent distance, read-only flag and
 * background color. It then rebuilds the children through the factory: section-properties children
 * become outline elements and list-properties children become outline groups. Any other drawable
 * is skipped.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.Drawable;
import com.aspose.note.internal.layout.ListProperties;
import com.aspose.note.internal.layout.TableCellProperties;
import com.aspose.note.internal.layout.SectionProperties;

/**
 * A builder for table cell nodes.
 */
class TableCellBuilder extends ModelBuilderBase {
    private final ModelBuilderFactory factory;

    /**
     * Initializes a new instance of the {@link TableCellBuilder} class for the specific table cell node.
     */
    public TableCellBuilder(ModelBuilderFactory factory, com.aspose.note.Document document, TableCellProperties cellNode) {
        super(document, cellNode);
        this.factory = factory;
    }

    public TableCell buildCell() {
        TableCell cell = new TableCell();
        cell.setNodeId(((TableCellProperties) this.getHierarchy()).getNodeId());
        cell.setMaxWidth(DisplayUnitsConverter.halfInchToPoint(((TableCellProperties) this.getHierarchy()).getMaxWidth()));
        cell.setLastModifiedTimeInternal(((TableCellProperties) this.getHierarchy()).getLastModifiedTime());
        cell.setRgOutlineIndentDistance(((TableCellProperties) this.getHierarchy()).getRgOutlineIndentDistance());
        cell.setReadOnly(((TableCellProperties) this.getHierarchy()).isReadOnly());
        cell.setBackgroundColorInternal(((TableCellProperties) this.getHierarchy()).getBackgroundColor());


        // Children are appended in stored order; the cast to IOutlineChildNode relies on what the
        // factory's builders return.
        for (Drawable node : ((TableCellProperties) this.getHierarchy()).getChildren()) {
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
