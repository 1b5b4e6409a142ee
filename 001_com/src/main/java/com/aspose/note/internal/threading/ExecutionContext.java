package com.aspose.note.internal.threading;

import com.aspose.note.internal.context.LogicalContext;
import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.internal.serialization.CustomSerializable;
import com.aspose.note.internal.serialization.SerializationInfo;
import com.aspose.note.internal.serialization.StreamingContext;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.InvalidOperationException;
import com.aspose.note.system.exceptions.NotImplementedException;

/**
 * Stores context information for threads.
 */
public final class ExecutionContext implements CustomSerializable, DeepCloneable {
	/**
	 * The {@link LogicalContext} that flows as part of the
	 * <see cref="ExecutionContext"/>.
	 */
	private LogicalContext logicalContext;

	/**
	 * Whether flow is suppressed.
	 */
	private boolean suppressed;

	/**
	 * True only for instances built by the copy constructor. copy() uses it to refuse copying a
	 * thread's own context.
	 */
	private boolean copied;

	/**
	 * Per-thread instance, created lazily by ManagedThread.getExecutionContext. It starts with
	 * copied false and flow not suppressed.
	 */
	ExecutionContext() {
	}

	/**
	 * Builds a new LogicalContext from the source's instead of reusing the reference. A null
	 * logical context stays null and is created later by getLogicalContext.
	 */
	ExecutionContext(ExecutionContext ctx) {
		if (ctx.logicalContext != null) {
			this.logicalContext = new LogicalContext(ctx.logicalContext);
		}

		this.suppressed = ctx.suppressed;
		this.copied = true;
	}

	ExecutionContext(SerializationInfo info, StreamingContext context) {
		throw new NotImplementedException();
	}

	/**
	 * Captures the {@link ExecutionContext} of current thread.
	 *
	 * @return The {@link ExecutionContext} object that represents a copy of the
	 * context for the current thread, or {@code null} if flow is suppressed.
	 */
	public static ExecutionContext capture() {
		// Returns null instead of throwing when flow is suppressed. Callers must check the result
		// before runInContext, which rejects null.
		ExecutionContext ctx = ManagedThread.current().getExecutionContext();
		if (ctx.isSuppressed())
			return null;

		return new ExecutionContext(ctx);
	}

	/**
	 * Creates a copy of a captured {@link ExecutionContext}.
	 *
	 * @return The <see cref="ExecutionContext"/> object that represents the
	 * copy of the context.
	 */
	public ExecutionContext copy() {
		// Only captured contexts may be copied; calling this on a thread's own context throws
		// InvalidOperationException.
		if (!this.copied) {
			throw new InvalidOperationException();
		}

		return new ExecutionContext(this);
	}

	/**
	 * Release 'logicalContext' local object reference.
	 */
	@Override
	public void dispose() {
		// A context whose logical context was never requested has nothing to release.
		if (this.logicalContext != null) {
			this.logicalContext.dispose();
		}
	}

	/**
	 * Populates the specified {@link SerializationInfo} with the data needed to serialize the
	 * target object.
	 *
	 * @param info    The {@link SerializationInfo} to populate with data.
	 * @param context The destination (see {@link StreamingContext}) for this
	 *                serialization.
	 */
	@Override
	public void getObjectData(SerializationInfo info, StreamingContext context) {
		// The null check runs first, so null info gives ArgumentNullException and any other info
		// gives NotImplementedException.
		if (info == null) {
			throw new ArgumentNullException("info");
		}

		throw new NotImplementedException();
	}

	/**
	 * Gets the {@link LogicalContext} that flows as part of the
	 * <see cref="ExecutionContext"/>, creating it on first use.
	 *
	 * @return The {@link LogicalContext} object that is associated
	 * with the call context.
	 */
	public LogicalContext getLogicalContext() {
		// This getter never returns null, but its first call changes the context.
		if (this.logicalContext == null) {
			this.logicalContext = new LogicalContext();
		}

		return this.logicalContext;
	}

	void setLogicalContext(LogicalContext value) {
		this.logicalContext = value;
	}

	/**
	 * Gets a value indicating whether flow is suppressed.
	 *
	 * @return <c>true</c> if flow is suppressed; otherwise, <c>false</c>.
	 */
	boolean isSuppressed() {
		return this.suppressed;
	}

	void setSuppressed(boolean value) {
		this.suppressed = value;
	}

	/**
	 * Returns a value indicating whether the flow of the current thread's
	 * {@link ExecutionContext} is suppressed.
	 *
	 * @return <c>true</c> if flow is suppressed; otherwise, <c>false</c>
	 */
	public static boolean isFlowSuppressed() {
		// Reading the current thread's context creates it if absent; a fresh context reports
		// false.
		return ManagedThread.current().getExecutionContext().isSuppressed();
	}

	/**
	 * Restores the flow of the execution context across asynchronous threads.
	 */
	public static void restoreFlow() {
		ManagedThread thread = ManagedThread.current();
		ExecutionContext ctx = thread.getExecutionContext();
		// Restoring when flow is not suppressed throws. suppressFlow has no matching check, so
		// suppressing twice is allowed.
		if (!ctx.isSuppressed()) {
			throw new InvalidOperationException();
		}
		ctx.setSuppressed(false);
	}

	/**
	 * Runs a method in a specified execution context on the current thread.
	 *
	 * @param executionContext A <see cref="ExecutionContext"/> object that represents the
	 *                         context to execute the callback in.
	 * @param callback         A <see cref="ObjectCallback"/> delegate
	 *                         that represents the method to be run in the provided <see cref="ExecutionContext"/>.
	 * @param state            The object to be passed to the callback method.
	 */
	public static void runInContext(ExecutionContext executionContext, ObjectCallback callback, Object state) {
		if (executionContext == null) {
			// A null here is what capture() returns while flow is suppressed.
			throw new InvalidOperationException("Null ExecutionContext");
		}
		// If the captured context had no logical context, an empty one is created here and used
		// for the run.
		LogicalContext.run(executionContext.getLogicalContext(), callback, state);
	}

	/**
	 * Suppresses the flow of the execution context across asynchronous threads.
	 *
	 * @return An object that is used to restore the flow.
	 */
	public static AsyncFlowControl suppressFlow() {
		ManagedThread thread = ManagedThread.current();
		// The flag lives on the thread's own context, so capture() on this thread returns null
		// until restoreFlow is called.
		thread.getExecutionContext().setSuppressed(true);
		return new AsyncFlowControl(thread, 1);
	}
}
