/*
 * Table of numeric node type identifiers, offered both as long constants for direct use and as
 * named entries registered with the EnumParser base when the class loads. The class cannot be
 * instantiated and holds no mutable state. The ink builders pass INK_BRUSH, INK_STROKE and
 * INK_STROKE_COLLECTION to node reads to ask for a node of that kind.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.EnumParser;

public final class NodeTypeIds extends EnumParser {
	// Makes the constants below available by name.
	static {
		// The Registration is typed with Long, so each value is boxed as a Long; the anonymous
		// subclass's instance initializer adds the constants while the registration is built,
		// before register receives it.
		register(new EnumParser.Registration(NodeTypeIds.class, Long.class) {
			{
				// Each of these 35 names has a field below with the same value, in the same order;
				// nothing ties the two lists together, so a change to one must be copied to the
				// other.
				this.addConstant("ReadOnlyPersistablePropertyContainerForAuthor", Long.valueOf(1179649L));
				this.addConstant("PersistablePropertyContainerForTocOrTocSection", Long.valueOf(131073L));
				this.addConstant("SectionNode", Long.valueOf(393223L));
				this.addConstant("PageSeriesNode", Long.valueOf(393224L));
				this.addConstant("PageNode", Long.valueOf(393227L));
				this.addConstant("OutlineNode", Long.valueOf(393228L));
				this.addConstant("OutlineElementNode", Long.valueOf(393229L));
				this.addConstant("RichTextOENode", Long.valueOf(393230L));
				this.addConstant("ImageNode", Long.valueOf(393233L));
				this.addConstant("NumberListNode", Long.valueOf(393234L));
				this.addConstant("OutlineGroup", Long.valueOf(393241L));
				this.addConstant("TableNode", Long.valueOf(393250L));
				this.addConstant("TableRowNode", Long.valueOf(393251L));
				this.addConstant("TableCellNode", Long.valueOf(393252L));
				this.addConstant("TitleNode", Long.valueOf(393260L));
				this.addConstant("PageMetaData", Long.valueOf(131120L));
				this.addConstant("SectionMetaData", Long.valueOf(131121L));
				this.addConstant("EmbeddedFileNode", Long.valueOf(393269L));
				this.addConstant("PageManifestNode", Long.valueOf(393271L));
				this.addConstant("ConflictPageMetaData", Long.valueOf(131128L));
				this.addConstant("VersionHistoryContent", Long.valueOf(393276L));
				this.addConstant("VersionProxy", Long.valueOf(393277L));
				this.addConstant("NoteTagSharedDefinitionContainer", Long.valueOf(1179715L));
				this.addConstant("RevisionMetaData", Long.valueOf(131140L));
				this.addConstant("VersionHistoryMetaData", Long.valueOf(131142L));
				this.addConstant("ParagraphStyleObjectOrForText", Long.valueOf(1179725L));
				// Shares 1179649 with the first entry, so that value alone maps back to two names.
				this.addConstant("ParagraphStyleObjectOneNoteOnline", Long.valueOf(1179649L));
				this.addConstant("PictureContainer14", Long.valueOf(524345L));
				this.addConstant("EmbeddedFileContainer", Long.valueOf(524342L));
				this.addConstant("EmbeddedFileContainer1", Long.valueOf(524346L));
				this.addConstant("InkDrawingOrParagraph", Long.valueOf(393236L));
				this.addConstant("InkBrush", Long.valueOf(1179720L));
				this.addConstant("InkStroke", Long.valueOf(131143L));
				this.addConstant("InkStrokeCollection", Long.valueOf(131131L));
				this.addConstant("LoopNode", Long.valueOf(393304L));

			}
		});
	}

	/**
	 * These are compile-time constants, so other classes copy their values when compiled and must
	 * be recompiled after a value changes.
	 */
	public static final long READ_ONLY_PERSISTABLE_PROPERTY_CONTAINER_FOR_AUTHOR = 1179649L;
	public static final long PERSISTABLE_PROPERTY_CONTAINER_FOR_TOC_OR_TOC_SECTION = 131073L;
	public static final long SECTION_NODE = 393223L;

	public static final long PAGE_SERIES_NODE = 393224L;
	public static final long PAGE_NODE = 393227L;
	public static final long OUTLINE_NODE = 393228L;
	public static final long OUTLINE_ELEMENT_NODE = 393229L;
	public static final long RICH_TEXT_OE_NODE = 393230L;
	public static final long IMAGE_NODE = 393233L;
	public static final long NUMBER_LIST_NODE = 393234L;

	public static final long OUTLINE_GROUP = 393241L;
	public static final long TABLE_NODE = 393250L;
	public static final long TABLE_ROW_NODE = 393251L;
	public static final long TABLE_CELL_NODE = 393252L;
	public static final long TITLE_NODE = 393260L;
	public static final long PAGE_META_DATA = 131120L;
	public static final long SECTION_META_DATA = 131121L;
	public static final long EMBEDDED_FILE_NODE = 393269L;
	public static final long PAGE_MANIFEST_NODE = 393271L;
	public static final long CONFLICT_PAGE_META_DATA = 131128L;
	public static final long VERSION_HISTORY_CONTENT = 393276L;
	public static final long VERSION_PROXY = 393277L;
	public static final long NOTE_TAG_SHARED_DEFINITION_CONTAINER = 1179715L;
	public static final long REVISION_META_DATA = 131140L;
	public static final long VERSION_HISTORY_META_DATA = 131142L;
	public static final long PARAGRAPH_STYLE_OBJECT_OR_FOR_TEXT = 1179725L;
	/**
	 * Same value as READ_ONLY_PERSISTABLE_PROPERTY_CONTAINER_FOR_AUTHOR.
	 */
	public static final long PARAGRAPH_STYLE_OBJECT_ONE_NOTE_ONLINE = 1179649L;
	public static final long PICTURE_CONTAINER14 = 524345L;
	public static final long EMBEDDED_FILE_CONTAINER = 524342L;
	public static final long EMBEDDED_FILE_CONTAINER1 = 524346L;
	public static final long INK_DRAWING_OR_PARAGRAPH = 393236L;
	public static final long INK_BRUSH = 1179720L;
	public static final long INK_STROKE = 131143L;
	public static final long INK_STROKE_COLLECTION = 131131L;
	public static final long LOOP_NODE = 393304L;

	/**
	 * Private, so the table is used only through its static members.
	 */
	private NodeTypeIds() {
	}
}
