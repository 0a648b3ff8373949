/*
 * Serial work queue: enqueued Runnables run one at a time, in order, on a single background
 * thread.
 */
package app.core.net;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TaskQueue {
   public final Executor executor = Executors.newSingleThreadExecutor();

   public void enqueue(Runnable work) {
      executor.execute(work);
   }
}
