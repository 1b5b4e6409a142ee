package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericList;

/**
 * Creates <see cref="DocumentModel"/> from source content container.
 */
class DocumentBuilder
{
    private final IRevisionTable container;
    private final ObjectGraphWalker graph;

    /**
     * Initializes a new instance of the {@link DocumentBuilder} class.
     *
     * @param table Source document.
     * @param graph The walker.
     */
    public DocumentBuilder(IRevisionTable table, ObjectGraphWalker graph)
    {
	container = table;
	this.graph = graph;
    }

    /**
     * Builds the document instance using initial <paramref name="table" /> passed to the constructor.
     *
     * @return <see cref="DocumentModel"/> instance.
     */
    public DocumentModel build()
    {
	DocumentModel documentModel = new DocumentModel();
	// The style table is set before the walk because the third probe below writes an instance id
	// into it.
	documentModel.setStyleTable(container.getSession());
	for(ReferenceSet edge : graph.enumerateEntries())
	{
	    // A relation is recorded for every edge before any table lookup, keyed by parent and then
	    // by child.
	    ObjectHandle parentId = edge.getFifthRef();
	    ObjectHandle id = edge.getFourthRef();
	    IGenericList<ShapeContext> relations = graph.getPath(edge);

	    // add info with parent-sibling links.
	    documentModel.addRelation(parentId, id, relations);
	}

	for(ObjectHandle currentId : graph.getObjects())
	{
	    // single-element holders filled in by canReachAny
	    SizeProvider[] minBlock = { null };
	    ObjectHandle[] minId = { null };
	    // The three probes run in order and the first hit wins for this object; if a later object
	    // matches again, it replaces the table set earlier.
	    if(graph.canReachAny(currentId, minBlock, minId, 131121L))
	    {
		documentModel.setSheetTable((CharacterStyleNode)minBlock[0]);
		continue;
	    }

	    if(graph.canReachAny(currentId, minBlock, minId, 393223L))
	    {
		documentModel.setDrawingTable((ContainerRecord2)minBlock[0]);
		continue;
	    }
	    if(graph.canReachAny(currentId, minBlock, minId, 4325377L))
	    {
		StyleContainer value = (StyleContainer)minBlock[0];
		documentModel.getStyleTable().setInstanceId(value.getStyle().getId());

	    }
	}
	return documentModel;
    }
}
