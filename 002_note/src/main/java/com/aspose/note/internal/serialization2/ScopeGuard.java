/*
 * Keeps a static stack of live guards so that the most recent one is reachable as the current
 * guard. Creating a guard pushes it and makes it current. Disposing pops the top and makes the
 * next guard current, or null when the stack is empty. Guards must therefore be disposed in
 * reverse order of creation.
 */
package com.aspose.note.internal.serialization2;

import com.aspose.note.internal.system.Disposable;
import com.aspose.note.system.collections.Generic.Stack;

/**
 Holds the current scope entry; disposing it restores the enclosing one.
 */
public class ScopeGuard implements Disposable {
    static Stack<ScopeGuard> instances = new Stack<ScopeGuard>();
    static ScopeGuard current;

    /**
     * Recreates the stack lazily if the static field has been set to null.
     */
    private static Stack<ScopeGuard> getStack() {
        if (instances == null) {
            instances = new Stack<ScopeGuard>();
        }
        return instances;
    }

    private ScopeEntry owner;

    public ScopeGuard(ScopeEntry owner) {
        getStack().push(this);
        current = this;
        this.owner = owner;
    }

    public ScopeEntry getOwner() {
        return owner;
    }

    public static ScopeGuard getCurrent() {
        return current;
    }

    @Override
    public void dispose() {
        current = null;
        getStack().pop();
        if (getStack().size() != 0) {
            current = getStack().peek();
        }
    }

}
