/*
 * A BaseTask whose work runs on the single-thread executor of the given ThreadPolicy.
 */
package app.core.net;

public abstract class BaseBrowserTask extends BaseTask {
   public BaseBrowserTask(ThreadPolicy policy, boolean flag) {
      super(policy.executor);
   }
}
