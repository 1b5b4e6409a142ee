package com.aspose.note.internal.xml;

import com.aspose.note.internal.convert.CloneableBase;

/**
 * A simple type whose text parses to a value type (a struct of the runtime, such as a Duration).
 */
abstract class TextDataType extends SimpleDataType {
    abstract CloneableBase parseTypedValue(String s, NameTable nameTable, NamespaceResolver resolver);
}
