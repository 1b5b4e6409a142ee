package com.aspose.note;

import com.aspose.note.internal.convert.EnumBase;

/**
 Specifies the type of node.
 */
public final class NodeType extends EnumBase {
    /**
     Document node type.
     */
    public static final int Document = 0;

    /**
     Section node type.
     */
    public static final int Section = 0x01;

    /**
     Page node type.
     */
    public static final int Page = 0x02;

    /**
     PageSeries node type.
     */
    public static final int PageSeries = 0x03;

    /**
     Title node type.
     */
    public static final int Title = 0x04;

    /**
     Outline node type.
     */
    public static final int Outline = 0x05;

    /**
     OutlineElement node type.
     */
    public static final int OutlineElement = 0x06;

    /**
     Image node type.
     */
    public static final int Image = 0x07;

    /**
     RichText node type.
     */
    public static final int RichText = 0x08;

    /**
     OutlineGroup node type.
     */
    public static final int OutlineGroup = 0x09;

    /**
     AttachedFile node type.
     */
    public static final int AttachedFile = 0x0A;

    /**
     Table node type.
     */
    public static final int Table = 0x0B;

    /**
     TableRow node type.
     */
    public static final int TableRow = 0x0C;

    /**
     TableCell node type.
     */
    public static final int TableCell = 0x0D;

    private NodeType() {
    }

    static {
        register(new SingleValueEnumInfo(NodeType.class, Integer.class) {
            {
                define(cC.a(new byte[]{}), Document);
                define(cC.a(new byte[]{}), Section);
                define(cC.a(new byte[]{}), Page);
                define(cC.a(new byte[]{}), PageSeries);
                define(cC.a(new byte[]{}), Title);
                define(cC.a(new byte[]{}), Outline);
                define(cC.a(new byte[]{}), OutlineElement);
                define(cC.a(new byte[]{}), Image);
                define(cC.a(new byte[]{}), RichText);
                define(cC.a(new byte[]{}), OutlineGroup);
                define(cC.a(new byte[]{}), AttachedFile);
                define(cC.a(new byte[]{}), Table);
                define(cC.a(new byte[]{}), TableRow);
                define(cC.a(new byte[]{}), TableCell);
            }
        });
    }
}
