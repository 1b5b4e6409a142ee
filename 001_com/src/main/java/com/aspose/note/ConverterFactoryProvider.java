/*
 * Supplies converter factories through the ValueReader interface: readDefault yields a plain
 * DefaultConverterFactory, while read yields a LimitingLayoutDecorator built from the given
 * EvaluationMessages. Both are typed as DefaultConverterFactory, so callers use either the same
 * way.
 */
package com.aspose.note;

import com.aspose.note.internal.EvaluationMessages;
import com.aspose.note.internal.ValueReader;

class ConverterFactoryProvider implements ValueReader
{
    public DefaultConverterFactory createFactory(EvaluationMessages messages)
    {
        return new LimitingLayoutDecorator(messages);
    }

    public DefaultConverterFactory createDefaultFactory()
    {
        return new DefaultConverterFactory();
    }

    @Override
    public Object readDefault()
    {
        return this.createDefaultFactory();
    }

    @Override
    public Object read(EvaluationMessages nodes)
    {
        return this.createFactory(nodes);
    }
}
