package unnamed;

/** The runnables AndroidX posts: kind 4 (the only one used) runs an OnDrawExecutor's pending task once. */
public final class s9 implements Runnable {
    public final Object target;
    public final int kind;

    public s9(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        OnDrawExecutor executor = (OnDrawExecutor) target;
        if (executor.pendingTask != null) {
            executor.pendingTask.run();
            executor.pendingTask = null;
        }
    }
}
