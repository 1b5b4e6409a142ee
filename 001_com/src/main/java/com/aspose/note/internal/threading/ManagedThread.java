package com.aspose.note.internal.threading;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.context.LogicalContext;
import com.aspose.note.internal.convert.DeferredBase;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.convert.NativePointer;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.TimeSpan;
import com.aspose.note.internal.interop.ComThread;
import com.aspose.note.internal.lifecycle.FinalizableObject;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.InvalidOperationException;
import com.aspose.note.system.exceptions.NotSupportedException;
import com.aspose.note.system.exceptions.Threading.ThreadAbortException;
import com.aspose.note.system.exceptions.Threading.ThreadInterruptedException;
import com.aspose.note.system.exceptions.Threading.ThreadStateException;

import java.util.Locale;

/**
 * Represents a thread in the managed environment.
 */
public final class ManagedThread extends FinalizableObject implements ComThread {
    /**
     * Wrapped Java thread. The public constructors create it unstarted; current() wraps a thread
     * that is already running.
     */
    private Thread thread;
    private CultureInfo currentCulture;
    private CultureInfo defaultCulture;
    /**
     * Valid range is 0..2, enforced by setApartmentState.
     */
    private int apartmentState = 2; // default state
    private boolean nameSet = false;
    private String name;
    /**
     * Bit set. Values used: 0 running, 2 suspend requested, 4 background, 8 unstarted, 0x20
     * wait/sleep/join, 0x40 suspended, 0x80 abort requested, 256 aborted. getThreadState reports
     * 16 as stopped. Plain assignments replace every bit at once.
     */
    private int state = 8; // unstarted
    /**
     * Locked around the threadCounter increment in nextThreadName.
     */
    private Object stateLock = new Object();
    private Object parameter = null;
    /**
     * Set when abort is called on a thread that is not alive. start() then throws, and
     * startWithParameter does nothing.
     */
    private boolean aborted = false;
    /**
     * Shared by all instances; each new thread name takes the next value.
     */
    private static int threadCounter = 0;
    /**
     * One wrapper per Java thread, created on first use by current().
     */
    private static volatile ThreadLocal<ManagedThread> currentManagedThread = new ThreadLocal<ManagedThread>();
    /**
     * Thread-local, so each Java thread owns one ExecutionContext, whichever ManagedThread object
     * is asked for it.
     */
    private static volatile ThreadLocal<ExecutionContext> contextStorage = new ThreadLocal<ExecutionContext>();
    private Object data; // Binding of arbitrary extension object to thread instance.
    /**
     * Kept so startWithParameter can reject threads built from a ThreadStartAction.
     */
    private DeferredBase startDelegate; // ThreadStartAction or ValueCallback

    /**
     * Used only by current() to wrap an existing thread. The name comes from that thread, and
     * startDelegate stays null.
     */
    private ManagedThread(Thread thread) {
        this.thread = thread;
        this.name = thread.getName();
    }

    /**
     * Initializes a new instance of the {@link ManagedThread}
     * class with a delegate that takes no parameter.
     *
     * @param start A {@link ThreadStartAction} that represents
     *              the method to be invoked when this thread begins executing.
     */
    public ManagedThread(ThreadStartAction start) {
        if (start == null)
            throw new ArgumentNullException("Null ThreadStart");
        // Wrapping keeps startDelegate a ThreadStartAction, which is the type startWithParameter
        // checks for.
        ThreadStartAction s = new ThreadStartAction() {
            @Override
            public void execute() {
                start.execute();
            }
        };

        this.startDelegate = s;
        this.thread = createThread(s);
    }

    /**
     * Initializes a new instance of the {@link ManagedThread}
     * class, specifying a maximum stack size for the thread.
     *
     * @param start        A {@link ThreadStartAction} that represents
     *                     the method to be invoked when this thread begins executing.
     * @param maxStackSize The maximum stack size, in bytes, to be allocated for the thread.
     */
    public ManagedThread(ThreadStartAction start, int maxStackSize) {
        if (start == null)
            throw new ArgumentNullException("start");

        ThreadStartAction s = new ThreadStartAction() {
            @Override
            public void execute() {
                start.execute();
            }
        };

        this.startDelegate = s;
        this.thread = createThread(s, maxStackSize);
    }

    /**
     * Initializes a new instance of the {@link ManagedThread}
     * class, specifying a delegate that allows an object to be passed to the thread when the
     * thread is started.
     *
     * @param start A {@link ValueCallback} that represents
     *              the method to be invoked when this thread begins executing.
     */
    public ManagedThread(ValueCallback start) {
        if (start == null)
            throw new ArgumentNullException("start");

        // The parameter is not captured here. The thread's Runnable reads the parameter field when
        // it runs, so the field must be assigned before thread.start().
        ValueCallback s = new ValueCallback() {
            @Override
            public void invoke(Object parameter) {
                start.invoke(parameter);
            }
        };

        this.startDelegate = s;
        this.thread = createThread(s);
    }

    /**
     * Initializes a new instance of the {@link ManagedThread}
     * class, specifying a maximum stack size for the thread.
     *
     * @param start        A {@link ValueCallback} that represents
     *                     the method to be invoked when this thread begins executing.
     * @param maxStackSize The maximum stack size, in bytes, to be allocated for the thread.
     */
    public ManagedThread(ValueCallback start, int maxStackSize) {
        if (start == null)
            throw new ArgumentNullException("start");

        ValueCallback s = new ValueCallback() {
            @Override
            public void invoke(Object parameter) {
                start.invoke(parameter);
            }
        };

        this.startDelegate = s;
        this.thread = createThread(s, maxStackSize);
    }

    /**
     * New threads join the creating thread's group and take their name from nextThreadName.
     */
    private Thread createThread(ThreadStartAction start) {
        return new Thread(currentThreadGroup(), new Runnable() {
            @Override
            public void run() {
                start.execute();
            }
        }, nextThreadName());
    }

    /**
     * Returns the current thread.
     */
    public static ManagedThread current() {
        // The first call on a thread wraps Thread.currentThread(); later calls on that thread
        // return the same wrapper.
        ManagedThread currentThread = currentManagedThread.get();
        if (currentThread == null) {
            currentThread = new ManagedThread(Thread.currentThread());
            currentManagedThread.set(currentThread);
        }
        return currentThread;
    }

    private Thread createThread(ValueCallback start) {
        return new Thread(currentThreadGroup(), new Runnable() {
            @Override
            public void run() {
                // Reads the field when the thread runs, so a thread launched with start() instead
                // of startWithParameter receives null.
                start.invoke(parameter);
            }
        }, nextThreadName());
    }

    private Thread createThread(ValueCallback start, int maxStackSize) {
        return new Thread(currentThreadGroup(), new Runnable() {
            @Override
            public void run() {
                start.invoke(parameter);
            }
        }, nextThreadName(), maxStackSize);
    }

    private Thread createThread(ThreadStartAction start, int maxStackSize) {
        return new Thread(currentThreadGroup(), new Runnable() {
            @Override
            public void run() {
                start.execute();
            }
        }, nextThreadName(), maxStackSize);
    }

    private ThreadGroup currentThreadGroup() {
        return Thread.currentThread().getThreadGroup();
    }

    private String nextThreadName() {
        synchronized (stateLock) {
            threadCounter++;
        }
        // Joins the current thread group's string form and the counter; for example, counter value
        // 3 gives "<group>_3".
        return StringHelper.format("{0}_{1}", new Object[]{currentThreadGroup(), Integer.valueOf(threadCounter)});
    }

    /**
     * Throws {@code ThreadAbortException} in the processing thread.
     * If the thread is not alive, it is only marked as aborted.
     */
    public void abort() {
        try {
            // The abort-request bit is set before the access check, so it stays set even if
            // checkAccess throws.
            state |= 0x80; // abort requested
            thread.checkAccess();
            if (thread.isAlive()) {
                // A thread with the suspended bit cannot be aborted; the request bit remains set.
                if ((state & 0x40) == 64) // suspended
                    throw new ThreadStateException();
                // After stop, state is replaced by 256, and ThreadAbortException is thrown in the
                // calling thread.
                thread.stop();
                state = 256; // aborted
                throw new ThreadAbortException();
            } else {
                // A thread that is not alive is only marked; a later start() then throws
                // ThreadStateException.
                this.aborted = true;
            }
        } catch (SecurityException e) {
            throw new com.aspose.note.system.exceptions.SecurityException(e.getMessage());
        }
    }

    /**
     * Throws a {@code ThreadAbortException} in the processing thread
     * and stores the provided state data.
     *
     * @param state Object stored with the thread, also available via {@link #getData}.
     */
    public void abortWithState(Object state) {
        // Data is stored before any check, so it is kept even if the abort throws.
        setData(state);
        try {
            this.state |= 0x80; // abort requested
            thread.checkAccess();
            // As in abort(), a thread that is not alive is only marked.
            if (!thread.isAlive()) {
                this.aborted = true;
                return;
            }
            if ((this.state & 0x40) == 64) // suspended
                throw new ThreadStateException();
            thread.stop();
            this.state = 256; // aborted
            throw new ThreadAbortException();
        } catch (SecurityException e) {
            throw new com.aspose.note.system.exceptions.SecurityException(e.getMessage());
        }
    }

    public Object getData() {
        return data;
    }

    public void setData(Object value) {
        data = value;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Interrupts this thread.
     */
    public void interrupt() {
        try {
            thread.interrupt();
        } catch (SecurityException e) {
            throw new com.aspose.note.system.exceptions.SecurityException(e.getMessage());
        }
    }

    /**
     * Blocks the calling thread until a thread terminates.
     */
    public void join() {
        try {
            // The bit is set on the joined thread's wrapper, not the caller's, and is not cleared
            // after join returns.
            state |= 0x20; // wait/sleep/join
            thread.join();
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException();
        }
    }

    /**
     * Blocks the calling thread until either this thread terminates or the
     * specified time elapses.
     *
     * @param milliseconds A value of -1 blocks indefinitely, 0 waits for the shortest possible time.
     * @return {@code true} if this thread has terminated; {@code false} otherwise.
     * @throws ArgumentOutOfRangeException if {@code milliseconds} parameter is less than -1
     * @throws ThreadInterruptedException if the waiting thread is interrupted.
     */
    public boolean joinWithTimeout(int milliseconds) {
        if (milliseconds < -1) {
            throw new ArgumentOutOfRangeException("timeout");
        }
        try {
            if (milliseconds == -1) {
                // Thread.join treats 0 as no time limit, so -1 maps to 0 and a request of 0
                // becomes 1 ms, keeping it from being read as infinite.
                milliseconds = 0; // infinite wait
            } else if (milliseconds == 0) {
                milliseconds = 1; // shortest possible wait
            }
            state |= 0x20; // wait/sleep/join
            thread.join(milliseconds);
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException();
        }

        // The result is the thread's liveness after the wait, so a timeout gives false.
        return !thread.isAlive();
    }

    /**
     * Blocks the calling thread until either this thread terminates or the
     * specified time elapses.
     *
     * @param milliseconds The time to wait.
     * @return {@code true} if this thread has terminated; {@code false} otherwise.
     * @throws ArgumentOutOfRangeException if the time is negative or larger than {@code Integer.MAX_VALUE} milliseconds
     * @throws ThreadInterruptedException if the waiting thread is interrupted.
     */
    public boolean joinWithTimeout(TimeSpan milliseconds) {
        try {
            // The cast truncates fractional milliseconds; for example, 1.9 ms becomes 1. A span
            // under 1 ms becomes 0, which Thread.join treats as no time limit.
            long ms = (long) milliseconds.getTotalMilliseconds();
            if (ms < 0 || ms > Integer.MAX_VALUE)
                throw new ArgumentOutOfRangeException("timeout", "timeout out of range");
            state |= 0x20; // wait/sleep/join
            thread.join(ms);
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException();
        }

        return !thread.isAlive();
    }

    /**
     * Resumes a thread that has been suspended.
     *
     * @throws ThreadStateException if the thread is not alive or not suspended.
     */
    public void resume() {
        try {
            // Only a live thread carrying the suspended bit may be resumed.
            if (!thread.isAlive() || (state & 0x40) != 64)
                throw new ThreadStateException("The thread has not been started, is dead, or is not in the suspended state.");
            thread.resume();
            // XOR clears the suspended bit, which the check above showed was set.
            if (thread.isAlive())
                state ^= 0x40;
        } catch (SecurityException e) {
            throw new com.aspose.note.system.exceptions.SecurityException(e.getMessage());
        }
    }

    /**
     * Suspends the current thread for the specified number of milliseconds.
     *
     * @param milliseconds number of milliseconds; -1 sleeps indefinitely
     * @throws ArgumentOutOfRangeException if {@code milliseconds} parameter is less than -1
     */
    public static void sleep(int milliseconds) {
        if (milliseconds < -1)
            throw new ArgumentOutOfRangeException("timeout");

        try {
            // This method is static, so the bit goes on the calling thread's wrapper.
            current().state |= 0x20; // wait/sleep/join
            if (milliseconds == -1) {
                // -1 sleeps for Long.MAX_VALUE ms, so in practice only an interrupt ends it.
                Thread.sleep(Long.MAX_VALUE);
            } else {
                Thread.sleep(milliseconds);
            }
            // The bit is cleared only on a normal return; an interrupt leaves it set.
            current().state ^= 0x20;
        } catch (SecurityException e) {
            throw new com.aspose.note.system.exceptions.SecurityException(e.getMessage());
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException(e.getMessage());
        }
    }

    /**
     * Suspends the current thread for the specified time.
     *
     * @throws ArgumentOutOfRangeException if the time is negative or larger than {@code Integer.MAX_VALUE} milliseconds
     */
    public static void sleep(TimeSpan milliseconds) {
        try {
            // Fractional milliseconds are truncated by the cast, as in joinWithTimeout.
            long ms = (long) milliseconds.getTotalMilliseconds();
            if (ms < 0 || ms > Integer.MAX_VALUE)
                throw new ArgumentOutOfRangeException("timeout", "timeout out of range");
            current().state |= 0x20; // wait/sleep/join
            Thread.sleep(ms);
            current().state ^= 0x20;
        } catch (SecurityException e) {
            throw new com.aspose.note.system.exceptions.SecurityException(e.getMessage());
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException(e.getMessage());
        }
    }

    /**
     * Starts this thread.
     */
    public void start() {
        try {
            // Once aborted before starting, the thread can never be started.
            if (this.aborted)
                throw new ThreadStateException("Thread was aborted");
            // Java also rejects restarting a finished thread with IllegalThreadStateException,
            // which is turned into ThreadStateException below.
            if (thread.isAlive())
                throw new ThreadStateException();
            thread.checkAccess();
            thread.start();
            // Assigning 0 clears every bit, including the unstarted bit and any background bit set
            // earlier by setDaemon.
            this.state = 0; // running
        } catch (IllegalThreadStateException e) {
            throw new ThreadStateException(e.getMessage());
        }
    }

    /**
     * Starts this thread and supplies an object containing data to be used by the method the thread executes.
     * Does nothing if the thread was aborted.
     *
     * @param parameter An object that contains data to be used by the method the thread executes.
     */
    public void startWithParameter(Object parameter) {
        // Only ValueCallback-based threads accept a parameter. The field is assigned before the
        // start so the Runnable sees it.
        if (startDelegate instanceof ThreadStartAction)
            throw new InvalidOperationException("The thread was created with a ThreadStart delegate that does not accept a parameter.");
        this.parameter = parameter;
        try {
            // Unlike start(), an aborted thread is skipped without an exception.
            if (!this.aborted) {
                if (thread.isAlive())
                    throw new ThreadStateException();
                thread.checkAccess();
                thread.start();
                this.state = 0; // running
            }
        } catch (IllegalThreadStateException e) {
            throw new ThreadStateException(e.getMessage());
        }
    }

    /**
     * Suspends this thread.
     */
    public void suspend() {
        try {
            // state is overwritten, dropping the other bits, and becomes 64 only after
            // thread.suspend returns.
            state = 2; // suspend requested
            thread.suspend();
            state = 64; // suspended
        } catch (SecurityException e) {
            throw new com.aspose.note.system.exceptions.SecurityException(e.getMessage());
        }
    }

    /**
     * Sets the culture information for the current thread.
     *
     * @param value sets the culture for the current thread
     * @throws ArgumentNullException if {@code value} parameter is {@code null}
     * @throws NotSupportedException if {@code value} is a neutral culture
     */
    public void setCurrentCulture(CultureInfo value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (value.isNeutralCulture()) {
            throw new NotSupportedException("Neutral cultures cannot be used in formatting and parsing and therefore cannot be set as the thread's current culture");
        }
        this.currentCulture = value;
        // This changes the JVM-wide default Locale, which every thread sees, not just this one.
        Locale.setDefault(CultureInfo.toLocale(value));
    }

    /**
     * Gets the culture information for the current thread.
     *
     * @return the culture for the current thread
     */
    public CultureInfo getCurrentCulture() {
        // The culture is rebuilt whenever the JVM default locale no longer matches it, so a
        // Locale.setDefault made elsewhere takes effect here.
        if (currentCulture == null ||
                !ObjectUtil.areEqual(CultureInfo.toLocale(currentCulture), Locale.getDefault())) {
            currentCulture = CultureInfo.fromLocale(Locale.getDefault());
        }
        return currentCulture;
    }

    /**
     * Sets the culture information for the default culture.
     *
     * @param value sets the culture for the default culture
     * @throws ArgumentNullException if {@code value} parameter is {@code null}
     */
    public void setDefaultCulture(CultureInfo value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        this.defaultCulture = value;
    }

    /**
     * Gets the default culture information.
     *
     * @return the default culture information
     */
    public CultureInfo getDefaultCulture() {
        // Taken from CultureInfo.getDefaultCulture on first read unless setDefaultCulture was
        // called.
        if (defaultCulture == null) {
            defaultCulture = CultureInfo.getDefaultCulture();
        }
        return defaultCulture;
    }

    /**
     * Reads the calling thread's storage, not this wrapper's thread, so calling it on another
     * thread's wrapper returns the caller's context.
     */
    public ExecutionContext getExecutionContext() {
        ExecutionContext ctx = contextStorage.get();
        if (ctx == null) {
            ctx = new ExecutionContext();
            contextStorage.set(ctx);
        }
        return ctx;
    }

    public CallContext getCallContext() {
        LogicalContext ld = this.getExecutionContext().getLogicalContext();
        CallContext cm = ld.getCallContext();
        // A missing or disposed call context reads as null; otherwise the result of createCopy is
        // returned, not the stored instance.
        return ((cm == null) || (cm.isDisposed())) ? null : cm.createCopy();
    }

    public void setCallContext(CallContext value) {
        ExecutionContext ec = this.getExecutionContext();
        LogicalContext ld = ec.getLogicalContext();
        ld.setCallContext(value);
    }

    public int getApartmentState() {
        return apartmentState;
    }

    public void setApartmentState(int value) {
        if (value < 0 || value > 2)
            throw new ArgumentException("value");

        apartmentState = value;
    }

    public boolean isAlive() {
        return thread.isAlive();
    }

    /**
     * Returns whether this thread is a background thread.
     *
     * @throws ThreadStateException if the thread is stopped.
     */
    public boolean isDaemon() {
        // Throws once getThreadState reports the stopped bit 16.
        if ((getThreadState() & 0x10) != 16)
            return thread.isDaemon();
        else throw new ThreadStateException();
    }

    /**
     * Sets whether thread is a background thread or a foreground thread.
     */
    public void setDaemon(boolean value) {
        try {
            // Java allows setDaemon only before start; after that, IllegalThreadStateException
            // becomes ThreadStateException.
            thread.setDaemon(value);
            if (value) {
                // Bit 4 mirrors the daemon flag. It is cleared with XOR only when present, so
                // clearing twice leaves the state unchanged.
                state |= 4; // background
            } else if ((state & 4) == 4) {
                state ^= 4;
            }
        } catch (SecurityException e) {
            throw new com.aspose.note.system.exceptions.SecurityException(e.getMessage());
        } catch (IllegalThreadStateException e) {
            throw new ThreadStateException(e.getMessage());
        }
    }

    public boolean isThreadPoolThread() {
        // Never reported as a pool thread.
        return false;
    }

    /**
     * Gets a unique identifier for this managed thread.
     */
    public long getManagedThreadId() {
        return thread.getId();
    }

    public String getName() {
        return name;
    }

    /**
     * Sets the name of this thread. This method can only be called once.
     *
     * @param value name
     * @throws InvalidOperationException if the name has already been set
     */
    public void setName(String value) {
        if (nameSet)
            throw new InvalidOperationException("This property has already been set and cannot be modified.");
        // A null name still counts as set, but the Java thread keeps its old name; getName then
        // returns null.
        if (value != null)
            thread.setName(value);
        name = value;
        nameSet = true;
    }

    public int getPriority() {
        // Java priorities 1..10 fold in pairs onto 0..4; for example, 5 and 6 both give 2.
        switch (thread.getPriority()) {
            case 1:
            case 2:
                return 0;
            case 3:
            case 4:
                return 1;
            case 5:
            case 6:
                return 2;
            case 7:
            case 8:
                return 3;
            case 9:
            case 10:
                return 4;
        }
        // Not reached for Java priorities, which always lie in 1..10.
        return 2;
    }

    public void setPriority(int value) {
        if (value < 0 || value > 4)
            throw new ArgumentException("value");
        // Maps onto even Java priorities: 0 gives 2, 2 gives 6, 4 gives 10, so getPriority returns
        // the value that was set.
        int priority = value * 2 + 2;
        thread.setPriority(priority);
    }

    /**
     * Gets the current state of this managed thread.
     */
    public int getThreadState() {
        // A thread that is not alive reads as stopped (16) when it is interrupted or no longer
        // marked unstarted. A never-started thread keeps its stored state.
        if (!thread.isAlive()) {
            if (thread.isInterrupted())
                return 16;
            if ((state & 8) != 8) // not unstarted, so stopped
                return 16;
        }
        return state;
    }

    /**
     * These dispatch members do nothing and write no output.
     */
    @Override
    public void getIdsOfNames(Guid[] interfaceId, NativePointer names, long nameCount, long localeId, NativePointer dispatchIds) {
    }

    @Override
    public void getTypeInfo(long typeInfoIndex, long localeId, NativePointer typeInfo) {
    }

    @Override
    public void getTypeInfoCount(long[] count) {
    }

    @Override
    public void invoke(long dispatchId, Guid[] interfaceId, long localeId, short flags, NativePointer parameters, NativePointer result, NativePointer exceptionInfo, NativePointer argumentError) {
    }
}
