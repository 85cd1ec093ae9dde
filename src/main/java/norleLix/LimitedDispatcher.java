/*
 * Coroutine dispatcher that funnels all work through its own queue. It starts a new worker on the
 * wrapped dispatcher only while fewer than parallelism workers exist, and each worker drains the
 * queue and then exits. Continuations it intercepts resume through dispatch, so resumed coroutines
 * obey the same limit.
 */
package norleLix;

import android.util.Log;

import java.util.ArrayDeque;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Runs at most parallelism tasks at once on the wrapped dispatcher; the rest wait in a queue.
 */
final class LimitedDispatcher extends CoroutineDispatcher implements Runnable {
    private final CoroutineDispatcher dispatcher;
    private final int parallelism;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private int workers;

    LimitedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable runnable) {
        synchronized (queue) {
            queue.add(runnable);
            // The task is already queued, so a running worker will pick it up and no new worker
            // starts.
            if (workers >= parallelism) {
                return;
            }
            // Counted inside the lock, so two callers can't both claim the last free slot.
            workers++;
        }
        // Sent outside the lock; this object serves as both the context argument and the runnable.
        dispatcher.dispatch(this, this);
    }

    // A worker: runs queued tasks until the queue is empty.
    @Override
    public void run() {
        while (true) {
            Runnable task;
            synchronized (queue) {
                task = queue.poll();
                if (task == null) {
                    // The empty check and the decrement share the lock with dispatch, so a task
                    // added right after starts a new worker instead of waiting unserved.
                    workers--;
                    return;
                }
            }
            try {
                task.run();
            } catch (Throwable t) {
                Log.e("LimitedDispatcher", "Task failed", t);
            }
        }
    }

    @Override
    public Continuation interceptContinuation(final Continuation continuation) {
        return new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(final Object result) {
                // Each resume becomes a queued task, so it waits for a free slot like any other
                // work.
                dispatch(getContext(), () -> continuation.resumeWith(result));
            }
        };
    }

    @Override
    public void releaseInterceptedContinuation(Continuation continuation) {
    }
}
