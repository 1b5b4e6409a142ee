package com.aspose.note.internal.rendering;

/**
 * Rendering options passed to the renderer.
 */
public class RenderOptions {
    /**
     * False by default, so no background is drawn unless the option is set.
     */
    private boolean enabled;

    /**
     * Gets whether the page background is filled before rendering.
     *
     * @return the boolean.
     */
    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Sets whether the page background is filled before rendering.
     *
     * @param value the boolean value.
     */
    public void setEnabled(boolean value) {
        enabled = value;
    }
}
