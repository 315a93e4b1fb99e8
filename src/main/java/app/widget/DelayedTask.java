/*
 * Forwards run to a wrapped Runnable and then clears it, while also holding an optional delay.
 */
package app.widget;

//包装Runnable，只执行一次
public class DelayedTask implements Runnable {
    public long delay;
    public Runnable task;

    /**
     * 附带延迟时间的任务
     */
    public DelayedTask(final Runnable command, final long delay) {
        this.task = command;
        this.delay = delay;
    }

    public DelayedTask(final Runnable command) {
        this.task = command;
    }

    @Override
    public void run() {
        try {
            Runnable command = task;
            if (command != null) {
                command.run();
                // The task is cleared only after a normal return. If the wrapped task throws, the
                // error is printed and task stays set, so a later run calls it again.
                task = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
