/*
 * Runs on a ManagedThread started by TaskScheduler.drainPending: it raises the draining flag, then
 * every 100 ms removes finished futures from the shared pending list under the scheduler lock,
 * shutting the executor down once that list empties.
 */
package com.aspose.note.internal.threading;

final class PoolDrainTask extends ThreadStartAction {

    @Override
    public void execute() {
        TaskScheduler.draining.set(true);

        while (TaskScheduler.pendingTasks.size() > 0) {
            synchronized (TaskScheduler.lock) {
                TaskScheduler.pendingTasks.removeAll(new DoneFutureFilter(this));
                //shutdown thread pool when there are no pending tasks
                if (TaskScheduler.pendingTasks.size() == 0) {
                    TaskScheduler.executor.shutdown();
                    // Clearing the field makes TaskScheduler.getExecutor build a fresh pool on the
                    // next submit.
                    TaskScheduler.executor = null;
                    break;
                }
            }
            ManagedThread.sleep(100);
        }

        TaskScheduler.draining.set(false);
    }
}
