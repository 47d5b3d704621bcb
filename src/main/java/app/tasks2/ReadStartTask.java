/*
 * Queued task that calls the RangeReader's writer once with the arguments 2, 0 and false. Any
 * IOException goes to the reader's fail method, and -1 is always returned.
 */
package app.tasks2;

import app.tasks.QueuedTask;

import java.io.IOException;

public final class ReadStartTask extends QueuedTask {

    public final RangeReader task;

    public ReadStartTask(String name, RangeReader task) {
        super(name, true);
        this.task = task;
    }

    @Override
    public final long runOnce() {
        try {
            task.writer.write(2, 0, false);
        } catch (IOException e) {
            task.fail(e);
        }
        return -1L;
    }
}
