/*
 * Named long constants for object type ids in a holder that cannot be instantiated. The static
 * block registers each constant's name and value with EnumBase through one define call per field.
 * ObjectHeader uses several of these ids to classify nodes and metadata. A constant added as a
 * field but left out of the define list can still be compared against, but EnumBase is never told
 * about it.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.EnumBase;

public final class ObjectTypeIds extends EnumBase
{
	/**
	 * Shares the value 0x120001 with the ParagraphStyle constant declared further down, so an ==
	 * or switch test on either constant matches both.
	 */
	public static final long ReadOnlyPersistablePropertyContainerForAuthor = 0x120001L;
	public static final long PersistablePropertyContainerForTocOrTocSection = 0x20001L;
	public static final long SectionNode = 0x60007L;

	public static final long PageSeriesNode = 0x60008L;
	public static final long PageNode = 0x6000BL;
	public static final long OutlineNode = 0x6000CL;
	public static final long OutlineElementNode = 0x6000DL;
	public static final long RichTextOENode = 0x6000EL;
	public static final long ImageNode = 0x60011L;
	public static final long NumberListNode = 0x60012L;
	public static final long OutlineGroup = 0x60019L;
	public static final long TableNode = 0x60022L;
	public static final long TableRowNode = 0x60023L;
	public static final long TableCellNode = 0x60024L;
	public static final long TitleNode = 0x6002CL;
	public static final long PageMetaData = 0x20030L;

	public static final long SectionMetaData = 0x20031L;
	public static final long EmbeddedFileNode = 0x60035L;
	public static final long PageManifestNode = 0x60037L;
	public static final long ConflictPageMetaData = 0x20038L;
	public static final long VersionHistoryContent = 0x6003CL;
	public static final long VersionProxy = 0x6003DL;
	public static final long NoteTagSharedDefinitionContainer = 0x120043L;
	public static final long RevisionMetaData = 0x20044L;
	public static final long VersionHistoryMetaData = 0x20046L;
	public static final long ParagraphStyleObjectOrForText = 0x12004DL;
	/**
	 * Same value as ReadOnlyPersistablePropertyContainerForAuthor; the two cannot be told apart by
	 * value alone.
	 */
	public static final long ParagraphStyleObjectOneNoteOnline = 0x120001L;
	public static final long PictureContainer14 = 0x80039L;
	public static final long EmbeddedFileContainer = 0x80036L;
	public static final long EmbeddedFileContainer1 = 0x8003AL;

    /**
     * Private, so the class is used only through its static members.
     */
    private ObjectTypeIds()
    {
    }

    /**
     * Reading these constants does not run this block: static final long fields with constant
     * initializers are compile-time constants inlined at their use sites. Registration happens
     * only when something triggers initialization of the class itself.
     */
    static
    {
        // SingleValueEnumInfo is built as an anonymous subclass whose instance initializer makes
        // the define calls, tying ObjectTypeIds to the Long value type.
        EnumBase.register(new EnumBase.SingleValueEnumInfo(ObjectTypeIds.class, Long.class)
        {
            {
                // One define per constant, in declaration order, with each name spelled exactly as
                // its field.
                define("ReadOnlyPersistablePropertyContainerForAuthor", ObjectTypeIds.ReadOnlyPersistablePropertyContainerForAuthor);
                define("PersistablePropertyContainerForTocOrTocSection", ObjectTypeIds.PersistablePropertyContainerForTocOrTocSection);
                define("SectionNode", ObjectTypeIds.SectionNode);
                define("PageSeriesNode", ObjectTypeIds.PageSeriesNode);
                define("PageNode", ObjectTypeIds.PageNode);
                define("OutlineNode", ObjectTypeIds.OutlineNode);
                define("OutlineElementNode", ObjectTypeIds.OutlineElementNode);
                define("RichTextOENode", ObjectTypeIds.RichTextOENode);
                define("ImageNode", ObjectTypeIds.ImageNode);
                define("NumberListNode", ObjectTypeIds.NumberListNode);
                define("OutlineGroup", ObjectTypeIds.OutlineGroup);
                define("TableNode", ObjectTypeIds.TableNode);
                define("TableRowNode", ObjectTypeIds.TableRowNode);
                define("TableCellNode", ObjectTypeIds.TableCellNode);
                define("TitleNode", ObjectTypeIds.TitleNode);
                define("PageMetaData", ObjectTypeIds.PageMetaData);
                define("SectionMetaData", ObjectTypeIds.SectionMetaData);
                define("EmbeddedFileNode", ObjectTypeIds.EmbeddedFileNode);
                define("PageManifestNode", ObjectTypeIds.PageManifestNode);
                define("ConflictPageMetaData", ObjectTypeIds.ConflictPageMetaData);
                define("VersionHistoryContent", ObjectTypeIds.VersionHistoryContent);
                define("VersionProxy", ObjectTypeIds.VersionProxy);
                define("NoteTagSharedDefinitionContainer", ObjectTypeIds.NoteTagSharedDefinitionContainer);
                define("RevisionMetaData", ObjectTypeIds.RevisionMetaData);
                define("VersionHistoryMetaData", ObjectTypeIds.VersionHistoryMetaData);
                define("ParagraphStyleObjectOrForText", ObjectTypeIds.ParagraphStyleObjectOrForText);
                define("ParagraphStyleObjectOneNoteOnline", ObjectTypeIds.ParagraphStyleObjectOneNoteOnline);
                define("PictureContainer14", ObjectTypeIds.PictureContainer14);
                define("EmbeddedFileContainer", ObjectTypeIds.EmbeddedFileContainer);
                define("EmbeddedFileContainer1", ObjectTypeIds.EmbeddedFileContainer1);
            }
        });
    }
}
