package com.aspose.note.internal.core;

import com.aspose.note.internal.convert.DeferredBase;

/**
 * Base of 002's delegate classes; same as convert.DeferredBase (holds the result of a run).
 */
public abstract class Delegate extends DeferredBase {
}
