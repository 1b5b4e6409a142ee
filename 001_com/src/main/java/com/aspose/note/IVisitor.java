package com.aspose.note;

/**
 * Visitor for output document hierarchy.
 */
interface IVisitor
{
    void visit(OutputDocument document);
}
