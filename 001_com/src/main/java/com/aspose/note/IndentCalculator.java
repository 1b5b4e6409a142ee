/*
 * Converts a node's indent position into spacing; only outline elements, outlines and outline
 * groups carry one, so other nodes get zero indent.
 */
package com.aspose.note;

import com.aspose.note.internal.UnitConverter;

class IndentCalculator
{
    public static float getIndentLevel(Node node) {
        byte indent = 0;
        if (node.getNodeType() == NodeType.OutlineElement) {
            OutlineElement element = (OutlineElement)node;
            indent += element.getIndentPosition();
        } else if (node.getNodeType() == NodeType.Outline) {
            Outline outline = (Outline)node;
            indent += outline.getIndentPosition();
            // An outline counts one step less than its stored position, e.g. position 2 gives
            // indent 1.
            indent--;
        } else if (node.getNodeType() == NodeType.OutlineGroup) {
            OutlineGroup group = (OutlineGroup)node;
            indent += group.getIndentPosition();
        }
        return UnitConverter.byteToSpacing(indent);
    }
}
