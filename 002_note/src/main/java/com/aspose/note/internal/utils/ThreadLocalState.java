/*
 * Keeps a per-thread integer plus level, enabled and strict values, which are static and so shared
 * by all threads. getBufferSize derives a buffer size from level and enabled.
 */
package com.aspose.note.internal.utils;

public class ThreadLocalState
{
        /**
         * initialValue makes each thread start at 0 without needing reset.
         */
        private static final ThreadLocal<Integer> threadValue = new ThreadLocal()
        {
            protected Integer defaultValue()
            {
                return 0;
            }

            @Override
            protected Object initialValue()
            {
                return defaultValue();
            }
        };

 	private static int level;
	private static boolean enabled;
	private static boolean strict;
	
	static
	{
		reset();
	}
        
	/**
	 * Sets threadValue only for the calling thread and leaves strict unchanged.
	 */
	public static void reset()
	{
		level = 48;
		enabled = true;
		threadValue.set(0);
	}
	
	public static int getBufferSize()
	{
		// Returns 256 only when level is 128 and enabled is false; after reset, with level 48,
		// this returns 4096.
		if (level == 128 && !enabled)
		{
			return 256;
		}
		return 4096;
	}

	public static int getThreadValue()
	{
		return threadValue.get();
	}

	static void setThreadValue(int value)
	{
		threadValue.set(value);
	}

	static int getLevel()
	{
		return level;
	}

	public static void setLevel(int level)
	{
            ThreadLocalState.level = level;
	}

	static boolean isEnabled()
	{
		return enabled;
	}

	public static void setEnabled(boolean enabled)
	{
                ThreadLocalState.enabled = enabled;
	}

	static boolean isStrict()
	{
		return strict;
	}

	static void setStrict(boolean strict)
	{
                ThreadLocalState.strict = strict;
	}
}
