/*
 * Appends prioritized log messages to a per-day file in the app's files directory. log() filters
 * by priority, formats a line and sends it through a channel from its own coroutine; one consumer
 * started in init first deletes expired files, then drains the channel for as long as it stays
 * open, appending each line to the file getLogFile returns.
 */
package app.logging

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel as LogSink
import kotlinx.coroutines.launch
import org.joda.time.format.DateTimeFormat
import java.io.File
import java.io.FileWriter
import java.io.IOException
import app.logging.AppLogger
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

class FileLogTree(private val context: Context) : AppLogger.Tree() {
    private val logToConsole = false
    private val logToFile = true
    /**
     * Messages below priority 2 are dropped, and console output is also off.
     */
    private val minFilePriority = 2
    /**
     * With default capacity each send waits until the consumer takes the line, so log() sends from
     * a new coroutine rather than blocking.
     */
    private val channel = Channel<String>()

    companion object {
        @JvmField
        val VERSION = 0

        @JvmStatic
        @Throws(IOException::class)
        fun getLogFile(receiver: FileLogTree): File {
            val file = File(receiver.context.getFilesDir(), "logs")
            if (!file.exists()) {
                file.mkdirs()
            }
            val date = LocalDate()
            // Named from the current date, so writes after midnight go to a new file.
            val str = DateTimeFormat.forPattern("dd-MM-yyyy").print(date) + ".log"
            val file2 = File(file, str)
            if (!file2.exists()) {
                file2.createNewFile()
            }
            return file2
        }
    }

    init {
        // Drops log files whose date is older, then appends every queued line to today's file
        GlobalScope.launch(Dispatchers.Default) {
            val today = LocalDate()
            val logsDir = File(context.filesDir, "logs")
            if (!logsDir.exists()) {
                logsDir.mkdirs()
            }
            for (file in logsDir.listFiles()) {
                val date: LocalDate? = try {
                    val format = DateTimeFormat.forPattern("dd-MM-yyyy")
                    LocalDate.parse(file.name.substringBefore("."), format)
                } catch (e: Throwable) {
                    null
                }
                // Only files dated today or later are kept; older ones and names that do not parse
                // with that date pattern are deleted.
                if (date != null && date >= today) continue
                file.delete()
            }
            val iterator = channel.iterator()
            while (iterator.hasNext()) {
                val message = iterator.next() as String
                try {
                    // Each line reopens the file in append mode and closes it; a failed write is
                    // printed and only that line is lost.
                    val fw = FileWriter(getLogFile(this@FileLogTree), true)
                    fw.use { writer ->
                        writer.append(message)
                        writer.append('\n')
                        writer.flush()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    public override fun log(
        priority: Int,
        tag: String?,
        message: String,
        exception: Throwable?
    ) {
        if (logToConsole) {
            super.log(priority, tag, message, exception)
        }
        if (!logToFile || priority < minFilePriority) return

        GlobalScope.launch(Dispatchers.Default) {
            val ts = LocalDateTime().toString("dd-MM-yyyy HH:mm:ss")
            val merged = StringBuilder(ts).append(": ").append(tag).append(": ").append(message).toString()
            val sink: LogSink<String> = channel
            sink.send(merged)
        }
    }
}
