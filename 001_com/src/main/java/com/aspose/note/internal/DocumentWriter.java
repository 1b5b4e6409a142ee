package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericList;

class DocumentWriter extends ContextBuilderBase<DocumentModel, RevisionHistoryBuilder>
{
    
    /**
     * Initializes a new instance of the <see cref="DocumentWriter"/> class.
     *
     * @param builder The builder.
     */
    public DocumentWriter(RevisionHistoryBuilder builder)
    {
	super(builder);
    }
    

    /// <summary>
    /// Writes the sheet and drawing tables and the relations.
    /// </summary>
    @Override
    public void build(DocumentModel value)
    {
	// Tables are written before relations, and each table goes through its own newly created
	// reader.
	writeTables(value.getSheetTable(), value.getDrawingTable());
	writeRelations(value.getRelations());
    }
    

    /// <summary>
    /// Writes relations.
    /// </summary>
    /// <param name="relations">Relations to write.</param>
    private void writeRelations(OrderedMap<ObjectHandle, OrderedMap<ObjectHandle, IGenericList<ShapeContext>>> relations)
    {
	// Only the map values are walked; the parent and child keys do not affect the output.
	for(OrderedMap<ObjectHandle, IGenericList<ShapeContext>> relation : relations.getValues())
	{
	    for(IGenericList<ShapeContext> contexts : relation.getValues())
	    {
		for(ShapeContext node : contexts)
		{
		    // The record writer is looked up by the secondary key's identity id together with the
		    // tertiary key.
		    RecordWriter nodeWriter = getBuilder().getOrCreateReader(node.getSecondaryKey().getIdentity().getId(), node.getTertiaryKey());

		    // Styles, shape, frame and paragraph are written in this fixed order into the same
		    // record writer.
		    new PageManifestWriter(nodeWriter).build(node.getStyles());
		    new DrawingShapeWriter(nodeWriter, false).build(node.getShape());
		    new DrawingStateWriter(nodeWriter).build(node.getFrame());

		    new ParagraphWriter(nodeWriter).build(node.getParagraph());
		}
	    
	    }
	}
    }

    /**
     * Writes the sheet and drawing tables.
     *
     * @param sheetTable The sheet table.
     * @param drawingTable The drawing table.
     */
    private void writeTables(CharacterStyleNode sheetTable, ContainerRecord2 drawingTable)
    {
	writeSheetTable(sheetTable);
	writeDrawingTable(drawingTable);
    }
    

    /// <summary>
    /// Writes to <see cref="SheetTable"/>
    /// </summary>
    private void writeSheetTable(CharacterStyleNode sheetTable)
    {
	new ShapeWriter(getBuilder().createReader()).build(sheetTable);
    }

    /// <summary>
    /// Writes to <see cref="DrawingTable"/>
    /// </summary>
    private void writeDrawingTable(ContainerRecord2 drawingTable)
    {
	new ContainerWriter(getBuilder().createReader()).build(drawingTable);
    }

}
