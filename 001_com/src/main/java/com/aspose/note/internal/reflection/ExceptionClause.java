package com.aspose.note.internal.reflection;

/**
 * The exception-handling clause under the name 002's MethodBody uses; same as MethodRecord.
 */
public class ExceptionClause extends MethodRecord {
    /**
     * Package-private, so only this package creates clauses, as with MethodRecord.
     */
    ExceptionClause() {
    }
}
