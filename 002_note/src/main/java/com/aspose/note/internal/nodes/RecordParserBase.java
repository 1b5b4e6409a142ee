/*
 * Base for parsers bound to one record header. The header is set once in the constructor and read
 * by subclasses through getRecord, both for reference and size formats and to build their records.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;

abstract class RecordParserBase extends AbstractPropertyReader {
    protected RecordParserBase(NodeParserFactory factory, RecordHeader record) {
        super(factory);
        setRecord(record);
    }

    protected RecordHeader getRecord() {
        return record;
    }

    private void setRecord(RecordHeader value) {
        record = value;
    }

    private RecordHeader record;
}
