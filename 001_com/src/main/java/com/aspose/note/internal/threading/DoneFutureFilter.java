package com.aspose.note.internal.threading;

import com.aspose.note.internal.convert.Predicate;

import java.util.concurrent.Future;

/**
 * Predicate for removeAll that matches done futures. Under the Future contract, that includes
 * cancelled and failed ones.
 */
class DoneFutureFilter extends Predicate {

    final PoolDrainTask drainTask;

    DoneFutureFilter(PoolDrainTask drainTask) {
        this.drainTask = drainTask;
    }

    /**
     * Condition to remove the finished tasks.
     *
     * @param task The {@link Future}
     * @return {@code true} if {@link Future#isDone()} returns true.
     */
    public boolean isFinished(Future<?> task) {
        return task.isDone();
    }

    @Override
    public boolean match(Object object) {
        return isFinished((Future) object);
    }
}
