/*
 * Hands out one shared ThreadPolicy per TaskCategory. Each policy owns a single-thread executor,
 * so all tasks of one category run serially on the same thread.
 */
package app.core.net;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ThreadPolicy {
   private static final Map<TaskCategory, ThreadPolicy> POLICIES = new EnumMap<>(TaskCategory.class);
   public final Executor executor = Executors.newSingleThreadExecutor();

   /**
    * Synchronized because EnumMap is not thread-safe; without the lock, two threads could each
    * create a policy for the same category.
    */
   public static synchronized ThreadPolicy forCategory(TaskCategory category) {
      return POLICIES.computeIfAbsent(category, key -> new ThreadPolicy());
   }
}
