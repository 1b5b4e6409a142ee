package com.aspose.note.internal.interop;

import com.aspose.note.internal.convert.NativePointer;
import com.aspose.note.internal.core.Guid;

/**
 * The dispatch interface a thread object exposes to COM callers.
 */
public interface ComThread {
    void getIdsOfNames(Guid[] interfaceId, NativePointer names, long nameCount, long localeId, NativePointer dispatchIds);

    void getTypeInfo(long typeInfoIndex, long localeId, NativePointer typeInfo);

    /**
     * count is an out argument: the answer goes into count[0].
     */
    void getTypeInfoCount(long[] count);

    /**
     * flags tells the dispatch whether the call is a method call, a property get or a property
     * put.
     */
    void invoke(long dispatchId, Guid[] interfaceId, long localeId, short flags, NativePointer parameters,
                NativePointer result, NativePointer exceptionInfo, NativePointer argumentError);
}
