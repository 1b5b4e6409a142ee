package com.aspose.note;

import com.aspose.note.internal.UnitConverter;

class IndentCalculator
{
    public static float getIndentLevel(Node node) {
        byte indent = 0;
        // 6: outline element, 5: outline, 9: outline group
        if (node.getNodeType() == 6) {
            OutlineElement element = (OutlineElement)node;
            indent += element.getIndentPosition();
        } else if (node.getNodeType() == 5) {
            Outline outline = (Outline)node;
            indent += outline.getIndentPosition();
            indent--;
        } else if (node.getNodeType() == 9) {
            OutlineGroup group = (OutlineGroup)node;
            indent += group.getIndentPosition();
        }
        return UnitConverter.byteToSpacing(indent);
    }
}
