package com.aspose.note.internal.records;

/**
 * Visits the file nodes of a node list, one overload per node type. Nodes that hold a child list
 * call visit before their children and visitAlt after them.
 */
public interface NodeVisitor
{
	/**
	 * One overload per node class. A new node class needs a method here and in every
	 * implementation.
	 */
	void visit(RectRecord value);

	void visit(ExtendedRecord value);

	void visit(BitmapRecord value);

	void visit(RevisionNode value);

	void visit(ProxyRecord value);

	void visit(PropertyRecord value);

	void visit(ObjectWrapper value);

	void visit(OffsetRecord value);

	void visit(RangeRecord value);

	void visit(ObjectDeclarationNode value);

	void visit(ObjectDataNode value);

	void visit(ReadOnlyObjectDeclaration2RefCount value);

	void visit(ObjectDeclarationWithData value);

	void visit(ObjectDeclarationWithLevel value);

	void visit(ObjectNode value);

	void visit(FileData3RefCountObjectDeclaration value);

	void visit(FileDataRecord value);

	void visit(ObjectDeclarationWithRefCount2 value);

	void visit(ObjectDeclarationWithRefCount value);

	void visit(ObjectDeclaration2 value);

	void visit(LongRefRecord value);

	void visit(CollectionRecord value);

	void visit(KeyRecord value);

	void visit(ObjectRefRecord value);

	void visit(IndexedRecord value);

	void visit(ReferenceCountRecord value);

	void visit(ObjectDeclarationGroup value);

	/**
	 * Called after the group's children, paired with the visit call before them.
	 */
	void visitAlt(ObjectDeclarationGroup value);

	void visit(ContainerDeclaration value);

	/**
	 * Called after the declaration's children, paired with the visit call before them.
	 */
	void visitAlt(ContainerDeclaration value);

	void visit(ObjectReferenceDeclaration value);

	void visit(SimpleObjectDeclaration value);

	void visit(ListReferenceRecord value);

	void visit(WrapperRecord value);

	void visit(ObjectDeclarationWithConditionalRef value);
}
