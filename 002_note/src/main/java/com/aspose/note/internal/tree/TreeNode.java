/*
 * Keeps a node's int key and name, plus a map of child NodeKeys indexed by their int keys.
 */
package com.aspose.note.internal.tree;

import java.util.HashMap;
import java.util.Map;

public class TreeNode
{
    private Map<Integer, NodeKey> children = new HashMap<Integer, NodeKey>();
    private int key;
    private String name;

    public TreeNode(int key, String name)
    {
        this.key = key;
        this.name = name;
    }

    public int getKey()
    {
        return key;
    }

    public String getName()
    {
        return this.name;
    }

    public void addChild(NodeKey nodeKey)
    {
        // A child whose key is already present replaces the earlier entry.
        this.children.put(nodeKey.getKey(), nodeKey);
    }

    /**
     * Returns the live map, so changes callers make to it affect this node.
     */
    public Map<Integer, NodeKey> getChildren() { return children; }
}
