package com.aspose.note.internal.fixed2float;

/**
 * The settings of the conversion running on this thread, read by the recognition engine through
 * current().getSettings(); clear puts the defaults back.
 */
public class ConversionContext
{
    /**
     * Each thread gets its own context, made on first use, so conversions on different threads
     * never share settings.
     */
    private static final ThreadLocal<ConversionContext> CURRENT = new ThreadLocal<ConversionContext>()
    {
        @Override
        protected ConversionContext initialValue()
        {
            return new ConversionContext();
        }
    };

    private ConversionSettings settings = new ConversionSettings();
    private float zoom = 1f;

    public static ConversionContext current()
    {
        return CURRENT.get();
    }

    public static ConversionContext getInstance()
    {
        return current();
    }

    public ConversionSettings getSettings()
    {
        return settings;
    }

    public void setSettings(ConversionSettings settings)
    {
        // Null restores the defaults, so getSettings never returns null.
        this.settings = settings != null ? settings : new ConversionSettings();
    }

    public ConversionSettings getOptions()
    {
        return settings;
    }

    /**
     * Scale of the text being grouped (line grouping sets it for one pass).
     */
    public float getZoom()
    {
        return zoom;
    }

    public void setZoom(float zoom)
    {
        this.zoom = zoom;
    }

    public void clear()
    {
        // Resets both values; the context stays attached to the thread.
        settings = new ConversionSettings();
        zoom = 1f;
    }
}
