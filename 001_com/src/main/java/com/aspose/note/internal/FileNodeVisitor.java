/*
 * Double-dispatch visitor with one visit overload per concrete file node record class, used with
 * FileNode.accept. Java chooses the overload from the static argument type, so an accept
 * implementation that passes this as its own concrete type reaches the matching method. Adding a
 * record class means adding an overload here, and every implementer must then handle it.
 */
package com.aspose.note.internal;

public interface FileNodeVisitor {
    void visit(PairedRefIntRecord value);

    void visit(RefIntRefRecord value);

    void visit(LongRefRecord value);

    void visit(ListNode value);

    void visit(TripleValueRecord value);

    void visit(ObjectDeclaration2RefCount value);

    void visit(ObjectDeclarationWithPropSet value);

    void visit(ObjectDeclaration2 value);

    void visit(BinaryBlobNode value);

    void visit(ObjectDeclarationFileDataRefCount value);

    void visit(FileDataObjectDeclaration value);

    void visit(MetadataRecord value);

    void visit(ObjectDeclarationWithRefCount value);

    void visit(ObjectDeclarationWithRefCount2 value);

    void visit(FlagsPropertyBlock value);

    void visit(StylePropertyBlock value);

    void visit(RootObjectReferenceRecord value);

    void visit(ObjectSpaceRecord value);

    void visit(FileDataStoreObjectReference value);

    void visit(PairedRefRecord value);

    void visit(EndOfRevisionRecord value);

    void visit(FormulaNode value);

    void visit(DelegatingRecord value);

    void visit(RevisionManifestListStartRecord value);

    void visit(ObjectGroupRecord value);

    void visit(ContainerRecord value);
}
