/*
 * Turns each visited record type into one IRevisionEditor call and copies references and compact
 * ids before passing them on. Manifest starts go to addElement, paired references to insertAfter,
 * id table records to addRef, addPair or addTriple, and object space records to addStyle. Both
 * declaration kinds go to addEntry, both property block kinds go to addStyledEntry, and the
 * end-of-revision record triggers flushPending. The listener gets calls in the order the visitor
 * walks the records.
 */
package com.aspose.note.internal;

class RecordDispatcher extends RecordVisitor {
    private final IRevisionEditor listener;

    public RecordDispatcher(IRevisionEditor listener) {
        this.listener = listener;
    }

    @Override
    public void visit(RevisionManifestListStartRecord record) {
        listener.addElement(record.getReference());
    }

    @Override
    public void visit(PairedRefRecord record) {
        listener.insertAfter(record.getSource(), record.getTarget());
    }

    @Override
    public void visit(EndOfRevisionRecord record) {
        listener.flushPending();
    }

    @Override
    public void visit(LongRefRecord record) {
        listener.addRef(record.getSequence(), record.getRef().copy());
    }

    @Override
    public void visit(ListNode record) {
        listener.addPair(record.getFirst(), record.getSecond());
    }

    @Override
    public void visit(TripleValueRecord record) {
        listener.addTriple(record.getFirstValue(), record.getSecondValue(), record.getThirdValue());
    }

    @Override
    public void visit(ObjectSpaceRecord record) {
        listener.addStyle(record.getObjectSpace().copy());
    }

    @Override
    public void visit(ObjectDeclarationWithRefCount record) {
        // A null record or one without a property set produces no call.
        if (record != null && record.getPropSet() != null) {
            listener.addEntry(record.getHeader().createReference(), record.getPropSet());
        }
    }

    @Override
    public void visit(ObjectDeclarationWithRefCount2 record) {
        if (record != null && record.getPropSet() != null) {
            // The second declaration kind takes its reference from the body instead of the header
            // but makes the same addEntry call.
            listener.addEntry(record.getBody().createReference(), record.getPropSet());
        }
    }

    @Override
    public void visit(FlagsPropertyBlock record) {
        if (record != null && record.getPropertyList() != null) {
            // Both flags are passed through unchanged, together with a copy of the style block.
            listener.addStyledEntry(record.getStyleBlock().copy(), record.isFirstFlag(), record.isSecondFlag(), record.getPropertyList());
        }
    }

    @Override
    public void visit(StylePropertyBlock record) {
        if (record != null && record.getPropertyList() != null) {
            listener.addStyledEntry(record.getStyleBlock().copy(), record.isFirstFlag(), record.isSecondFlag(), record.getPropertyList());
        }
    }

}
