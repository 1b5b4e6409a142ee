package com.aspose.note.internal.graph;

public class GraphNode {
}
