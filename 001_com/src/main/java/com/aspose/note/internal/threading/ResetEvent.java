package com.aspose.note.internal.threading;

import com.aspose.note.system.exceptions.ArgumentException;

/**
 * Base class for manual and auto reset events. Both are signaled objects that can
 * be in one of two states: signaled/nonsignaled.
 */
public class ResetEvent extends ThreadCallback {
    /**
     * Only 0 and 1 are accepted; any other value throws ArgumentException. Returns true only for
     * 1, which is manual reset in this class's numbering.
     */
    static boolean validateMode(int mode) {
        if (mode < 0 || mode > 1) {
            throw new ArgumentException("mode");
        }

        return mode == 1;
    }


    /**
     * Creates a new <see cref="ResetEvent"/> with a system threading constant of manual or auto reset.
     *
     * @param initialState true to set the initial state to signaled; false to set it
     *                     to nonsignaled.
     * @param mode         An integer in the set { 0, 1 } where: 0 indicates auto reset, 1 indicates manual reset.
     */
    public ResetEvent(boolean initialState, int mode) {
        // The mode is stored as given; this constructor does not call validateMode.
        signaled = initialState;
        resetMode = mode;
    }

    /**
     * Creates a new <see cref="ResetEvent"/> with a bool indicating whether the initial state is signaled,
     * a system threading constant of manual or auto reset and a name, which is ignored.
     *
     * @param initialState true to set the initial state to signaled; false to set it
     *                     to nonsignaled.
     * @param mode         An integer in the set { 0, 1 } where: 0 indicates auto reset, 1 indicates manual reset.
     * @param name         An optional reset object name.
     */
    public ResetEvent(boolean initialState, int mode, String name) {
        // The name is dropped; only the initial state and the mode reach the two-argument
        // constructor.
        this(initialState, mode);
        //do nothing
    }

    /**
     * Creates a new <see cref="ResetEvent"/> with a bool indicating whether the initial state is signaled,
     * a system threading constant of manual or auto reset; the name and the output flag are ignored.
     *
     * @param initialState true to set the initial state to signaled; false to set it
     *                     to nonsignaled.
     * @param mode         An integer in the set { 0, 1 } where: 0 indicates auto reset, 1 indicates manual reset.
     * @param name         An optional reset object name.
     * @param createdNew   Not written to.
     */
    public ResetEvent(boolean initialState, int mode, String name, boolean[] createdNew) {
        // createdNew is never written, so the caller sees whatever the array already held.
        this(initialState, mode);
        //do nothing
    }

    /**
     * Resets the <see cref="ResetEvent"/> object to nonsignaled.
     *
     * @return true if operation succeeds; otherwise, false.
     */
    public boolean reset() {
        // Clearing under syncRoot keeps it ordered with set(), which changes the same flag under
        // the same monitor.
        synchronized (syncRoot) {
            signaled = false;
        }

        return true;
    }

    /**
     * Sets the <see cref="ResetEvent"/> object to signaled.
     *
     * @return true if operation succeeds; otherwise, false.
     */
    public boolean set() {
        // Mode is not consulted here, so the event stays signaled until reset() is called. Both
        // kinds of waiter are released: monitor waiters through notifyAll and latch waiters
        // through countDown.
        synchronized (syncRoot) {
            signaled = true;
            // notifyAll must run while holding syncRoot, or Java throws
            // IllegalMonitorStateException.
            syncRoot.notifyAll();
            getLatch().countDown();
        }

        return true;
    }
}
