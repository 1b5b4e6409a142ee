package com.aspose.note.internal.layout;

/**
 * Gives an object either plainly or shaped by evaluation limits; SyncInvoker.wrap picks the form
 * from the licence state.
 */
public interface ILayoutWriterFactory {
    /**
     * The plain form, without evaluation limits.
     */
    Object toObject();

    Object toObject(EvaluationLimits limits);
}
