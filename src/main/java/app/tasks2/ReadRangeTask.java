/*
 * Queued task that asks a RangeReader's writer, in a single call, to write the span from
 * startOffset to endOffset with the flag set to true. An IOException is passed to the reader's
 * fail method instead of being thrown, and runOnce always returns -1.
 */
package app.tasks2;

import app.tasks.QueuedTask;

import java.io.IOException;

public final class ReadRangeTask extends QueuedTask {

    public final RangeReader task;
    public final int        startOffset;
    public final int        endOffset;

    public ReadRangeTask(String name, RangeReader task, int startOffset, int endOffset) {
        super(name, true);
        this.task = task;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final long runOnce() {
        try {
            task.writer.write(startOffset, endOffset, true);
        } catch (IOException e) {
            task.fail(e);
        }
        return -1L;
    }
}
