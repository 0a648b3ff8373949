package app.core.net;

public abstract class BaseBrowserTask extends BaseTask {
   public final boolean flag;

   public BaseBrowserTask(ThreadPolicy policy, boolean flag) {
      super(policy.executor);
      this.flag = flag;
   }
}
