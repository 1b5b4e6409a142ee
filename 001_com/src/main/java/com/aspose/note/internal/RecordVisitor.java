package com.aspose.note.internal;

/**
 * Visitor base that passes over every node kind; subclasses override the kinds they handle.
 */
abstract class RecordVisitor implements FileNodeVisitor {
    /**
     * Every method is empty so a subclass overrides only the kinds it handles; a kind added to
     * FileNodeVisitor without an empty method here must be implemented by every concrete subclass.
     */
    @Override
    public void visit(PairedRefIntRecord value) {
    }

    @Override
    public void visit(RefIntRefRecord value) {
    }

    @Override
    public void visit(LongRefRecord value) {
    }

    @Override
    public void visit(ListNode value) {
    }

    @Override
    public void visit(TripleValueRecord value) {
    }

    @Override
    public void visit(ObjectDeclaration2RefCount value) {
    }

    @Override
    public void visit(ObjectDeclarationWithPropSet value) {
    }

    @Override
    public void visit(ObjectDeclaration2 value) {
    }

    @Override
    public void visit(BinaryBlobNode value) {
    }

    @Override
    public void visit(ObjectDeclarationFileDataRefCount value) {
    }

    @Override
    public void visit(FileDataObjectDeclaration value) {
    }

    @Override
    public void visit(MetadataRecord value) {
    }

    @Override
    public void visit(ObjectDeclarationWithRefCount value) {
    }

    @Override
    public void visit(ObjectDeclarationWithRefCount2 value) {
    }

    @Override
    public void visit(FlagsPropertyBlock value) {
    }

    @Override
    public void visit(StylePropertyBlock value) {
    }

    @Override
    public void visit(RootObjectReferenceRecord value) {
    }

    @Override
    public void visit(ObjectSpaceRecord value) {
    }

    @Override
    public void visit(FileDataStoreObjectReference value) {
    }

    @Override
    public void visit(PairedRefRecord value) {
    }

    @Override
    public void visit(EndOfRevisionRecord value) {
    }

    /**
     * ReferenceListReader also returns this kind, so an override here sees those nodes too.
     */
    @Override
    public void visit(FormulaNode value) {
    }

    @Override
    public void visit(DelegatingRecord value) {
    }

    @Override
    public void visit(RevisionManifestListStartRecord value) {
    }

    @Override
    public void visit(ObjectGroupRecord value) {
    }

    @Override
    public void visit(ContainerRecord value) {
    }
}
