/*
 * Holds the tables and parent-to-child relations of a loaded document, and turns them back into a
 * revision history. The relations form a two-level ordered map: parent handle, then child handle,
 * then the list of shape contexts on the path between them. serialize seeds a
 * RevisionHistoryBuilder with the style table. It lets DocumentWriter write the sheet and drawing
 * tables and every relation into that builder, then returns what the builder produces.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericList;

public class DocumentModel extends TypedNode<ObjectHandle>
{
    /**
     * Outer keys are parent handles; each inner map is created by the first addRelation call for
     * that parent.
     */
    private final OrderedMap<ObjectHandle, OrderedMap<ObjectHandle, IGenericList<ShapeContext>>> relations = new OrderedMap<ObjectHandle, OrderedMap<ObjectHandle, IGenericList<ShapeContext>>>();
    private ContentBlockCollection mainTable;
    private ExtentBlock stringTable;
    private CharacterStyleNode sheetTable;
    private ContainerRecord2 drawingTable;
    private FileIdentity styleTable;

    public DocumentModel()
    {
	super(0, ObjectHandle.EMPTY);
    }

    public ContentBlockCollection getMainTable()
    {
	return mainTable;
    }

    public void setMainTable(ContentBlockCollection table)
    {
	mainTable = table;
    }

    public ExtentBlock getStringTable()
    {
	return stringTable;
    }

    public void setStringTable(ExtentBlock table)
    {
	stringTable = table;
    }

    public CharacterStyleNode getSheetTable()
    {
	return sheetTable;
    }

    public void setSheetTable(CharacterStyleNode table)
    {
	sheetTable = table;
    }

    public ContainerRecord2 getDrawingTable()
    {
	return drawingTable;
    }

    public void setDrawingTable(ContainerRecord2 table)
    {
	drawingTable = table;
    }

    public FileIdentity getStyleTable()
    {
	return styleTable;
    }

    public void setStyleTable(FileIdentity table)
    {
	styleTable = table;
    }

    public OrderedMap<ObjectHandle, OrderedMap<ObjectHandle, IGenericList<ShapeContext>>> getRelations()
    {
	return relations;
    }

    /**
     * Files the child under its parent and creates the parent's inner map when it is absent, so
     * every relation added for one parent lands in the same inner map.
     */
    public void addRelation(ObjectHandle parent, ObjectHandle first, IGenericList<ShapeContext> second)
    {
	if(!getRelations().containsKey(parent))
	{
	    getRelations().add(parent, new OrderedMap<ObjectHandle, IGenericList<ShapeContext>>());
	}

	(getRelations().getByKey(parent)).add(first, second);
    }

    /**
     * Serializes this instance.
     *
     * @return {@link RevisionHistory} instance.
     */
    public RevisionHistory serialize()
    {
	RevisionHistoryBuilder nodesBuilder = new RevisionHistoryBuilder(getStyleTable());
	new DocumentWriter(nodesBuilder).build(this);
	return nodesBuilder.build();
    }
}
