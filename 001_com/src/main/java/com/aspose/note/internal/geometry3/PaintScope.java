package com.aspose.note.internal.geometry3;

/**
 * A handle to a graphics container: ending it restores the state saved by its painter node.
 */
public class PaintScope {
    private final Painter painter;

    /**
     * Holds the painter whose saved state is given back when this scope ends.
     */
    public PaintScope(Painter painter) {
        this.painter = painter;
    }

    public Painter getPainter() {
        return painter;
    }
}
