// Stand-in for a task helper's continuation; kind 17 completes a TaskCompletionSource.
package taskutil;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskContinuation implements Continuation<Object, Object> {
    public final Object owner;
    public final int kind;

    public TaskContinuation(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object then(Task<Object> task) {
        if (kind == 17) {
            TaskCompletionSource<Object> source = (TaskCompletionSource<Object>) owner;
            if (task.isSuccessful()) {
                source.setResult(task.getResult());
            } else {
                source.setException(task.getException());
            }
        }
        return null;
    }
}
