package com.aspose.note.internal.threading;

import com.aspose.note.system.exceptions.InvalidOperationException;

/**
 * Returned by ExecutionContext.suppressFlow; undo restores the flow on the same thread, once.
 */
public class AsyncFlowControl {
    private final ManagedThread thread;
    private final int type;
    private boolean undone;

    public AsyncFlowControl(ManagedThread thread, int type) {
        this.thread = thread;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void undo() {
        if (undone) {
            throw new InvalidOperationException("AsyncFlowControl object can be used only once to call Undo().");
        }
        // This is checked before restoring, so a call on the wrong thread leaves the object usable
        // on its own thread.
        if (ManagedThread.current() != thread) {
            throw new InvalidOperationException("AsyncFlowControl object must be used on the thread where it was created.");
        }
        ExecutionContext.restoreFlow();
        // Set only after restoreFlow returns, so a restore that throws can be tried again.
        undone = true;
    }

    public void dispose() {
        // Does nothing after undo, so disposing after an explicit undo does not throw.
        if (!undone) {
            undo();
        }
    }
}
