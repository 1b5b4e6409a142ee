package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.system.exceptions.InvalidOperationException;

/**
 * Base of the codec objects that hold resources: dispose() releases them once (releaseResources,
 * which subclasses extend and end with super.releaseResources()), after which the object refuses
 * further use (verifyNotDisposed).
 */
public abstract class DisposableObject implements DeepCloneable<DisposableObject> {
    private boolean disposed;

    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        // A second dispose does nothing.
        if (!disposed) {
            try {
                releaseResources();
            } finally {
                disposed = true;
            }
        }
    }

    /** Releases what the object holds; called once, by dispose. */
    protected void releaseResources() {
    }

    /** Throws when the object has been disposed. */
    protected void verifyNotDisposed() {
        // Call this at the start of any operation that needs the held resources.
        if (disposed) {
            throw new InvalidOperationException("Cannot access a disposed object: " + getClass().getSimpleName());
        }
    }
}
