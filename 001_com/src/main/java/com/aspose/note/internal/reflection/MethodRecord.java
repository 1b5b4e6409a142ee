package com.aspose.note.internal.reflection;

/**
 * An exception-handling clause of a method body (MetadataTable). The bodies never hand clauses
 * out (getMethodRecords throws), so nothing reads one and it has no members.
 */
public class MethodRecord {
    /**
     * Package-private, so only this package, e.g. ExceptionClause, can create or extend it.
     */
    MethodRecord() {
    }
}
