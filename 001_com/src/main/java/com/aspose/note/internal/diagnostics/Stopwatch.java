package com.aspose.note.internal.diagnostics;

import com.aspose.note.internal.convert.TimeSpan;

/**
 * Measures elapsed time between start and stop (and while running).
 */
public class Stopwatch {
    private long elapsedNanos;
    private long startedAt;
    private boolean running;

    public void start() {
        // A second start while running is ignored, so the first start time is kept.
        if (!running) {
            startedAt = System.nanoTime();
            running = true;
        }
    }

    public void stop() {
        if (running) {
            // Adds this run to earlier ones, so start/stop pairs sum their intervals.
            elapsedNanos += System.nanoTime() - startedAt;
            running = false;
        }
    }

    public void reset() {
        elapsedNanos = 0;
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public TimeSpan getElapsed() {
        // Nanoseconds divided by 100 for the TimeSpan value: 1,500,000 ns gives 15,000.
        return new TimeSpan(getElapsedNanos() / 100);
    }

    public long getElapsedMilliseconds() {
        return getElapsedNanos() / 1000000L;
    }

    private long getElapsedNanos() {
        // Counts the current run while running, without stopping the watch.
        return elapsedNanos + (running ? System.nanoTime() - startedAt : 0);
    }
}
