/*
 * Base for observable tasks. Callbacks register through onStart, work runs on the task's Executor
 * through runAsync, and notifyObservers hands one result to every registered callback in the order
 * they registered, on the calling thread.
 */
package app.core.net;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class BaseTask {
   /**
    * Copy-on-write, so notifyObservers can iterate while other threads add callbacks without a
    * ConcurrentModificationException.
    */
   public final List<TaskCallback> callbacks = new CopyOnWriteArrayList<>();
   public final Executor executor;

   public BaseTask() {
      // Each default instance gets its own worker thread, so the work it is given runs one job at
      // a time, in submission order.
      this(Executors.newSingleThreadExecutor());
   }

   public BaseTask(Executor executor) {
      this.executor = executor;
   }

   public void onStart(TaskCallback callback) {
      callbacks.add(callback);
   }

   public final void notifyObservers(Object result) {
      for (TaskCallback callback : callbacks) {
         callback.onResult(result);
      }
   }

   public final void runAsync(Runnable work) {
      executor.execute(work);
   }
}
