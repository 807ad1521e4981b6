/*
 * When run, it attaches the captured holder to the task starter and then starts that starter, in
 * that order.
 */
package unnamed;

public final class StartTaskRunnable implements Runnable {
    public final TaskStarter owner;
    public final AppContextHolder task;

    public StartTaskRunnable(TaskStarter owner, AppContextHolder task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        TaskStarter.attachHolder(owner, task);
        owner.start();
    }
}
