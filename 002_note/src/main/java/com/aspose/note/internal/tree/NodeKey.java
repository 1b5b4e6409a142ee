/*
 * Holds one int key, fixed at construction and exposed by getKey.
 */
package com.aspose.note.internal.tree;

public class NodeKey {
    private int key;
    public NodeKey(int key)
    {
        this.key = key;
    }
    public int getKey() { return this.key; }
}
