package unnamed;

/** The runnables AndroidX posts: kind 4 (the only one used) runs an OnDrawExecutor's pending task once. */
public final class s9 implements Runnable {
    final OnDrawExecutor executor;

    public s9(Object executor, int kind) {
        this.executor = (OnDrawExecutor) executor;
    }

    @Override
    public void run() {
        if (executor.pendingTask != null) {
            executor.pendingTask.run();
            executor.pendingTask = null;
        }
    }
}
