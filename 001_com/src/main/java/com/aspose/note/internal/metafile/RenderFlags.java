/*
 * Holds one enabled switch that render passes on to the metafile player.
 */
package com.aspose.note.internal.metafile;

public class RenderFlags {
    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
