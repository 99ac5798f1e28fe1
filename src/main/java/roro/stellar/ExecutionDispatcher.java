/*
 * Reacts to each work-execution callback by queueing a DispatchTask on the stored executor,
 * carrying the target list, work id, config and database.
 */
package roro.stellar;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class ExecutionDispatcher implements ExecutionListener {
    public final Executor executor;
    public final List targets;
    public final WorkConfig config;
    public final WorkDatabase database;

    public ExecutionDispatcher(Executor executor, List list, WorkConfig workConfig, WorkDatabase workDatabase) {
        this.executor = executor;
        this.targets = list;
        this.config = workConfig;
        this.database = workDatabase;
    }

    @Override
    public final void onExecuted(WorkId workId, boolean finished) {
        // The callback thread only enqueues the task; the task itself runs on the executor, and
        // the finished flag is not passed along.
        this.executor.execute(new DispatchTask(this.targets, workId, this.config, this.database));
    }
}
