package app.logging

import android.content.Context
import app.core.CoroutineBuilders
import app.core.CoroutineDispatchers
import app.core.GlobalScopes
import app.logging.channel.ChannelFactory
import app.logging.channel.LogSink
import app.util.StringBuilders
import app.util.Strings
import java.io.File
import java.io.FileWriter
import java.io.IOException
import app.logging.AppLogger
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

class FileLogTree(private val context: Context) : AppLogger.Tree() {
    private val logToConsole = false
    private val logToFile = true
    private val minFilePriority = 2
    private val channel = ChannelFactory.createDefault(0, 7, null)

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
            // This name pattern must match the parse in init, or that cleanup deletes the file.
            val str = Strings.concat(org.joda.time.format.a_2.a("dd-MM-yyyy").print(date), ".log")
            val file2 = File(file, str)
            if (!file2.exists()) {
                file2.createNewFile()
            }
            return file2
        }
    }

    init {
        // Drops log files whose date is older, then appends every queued line to today's file
        CoroutineBuilders.launch(GlobalScopes.newScope(), CoroutineDispatchers.background, null, {
            val today = LocalDate().g()
            val logsDir = File(context.filesDir, "logs")
            if (!logsDir.exists()) {
                logsDir.mkdirs()
            }
            for (file in logsDir.b()) {
                val date: LocalDate? = try {
                    val format = org.joda.time.format.a_2.a("dd-MM-yyyy")
                    // A name that fails to parse gives null, so the file is deleted below.
                    LocalDate.parse(file.name.M("."), format)
                } catch (e: Throwable) {
                    null
                }
                // Files dated today or later are kept. Undated and older files are deleted.
                if (date != null && date >= today) continue
                file.delete()
            }
            val iterator = channel.ChannelIterator()
            while (iterator.hasNext()) {
                val message = iterator.next() as String
                try {
                    // Reopened for each message, so writes move to a new file once the date
                    // changes.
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
        }, 2)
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
        // Priorities below 2 never reach the file.
        if (!logToFile || priority < minFilePriority) return

        CoroutineBuilders.launch(GlobalScopes.newScope(), CoroutineDispatchers.background, null, {
            // The timestamp is taken when the coroutine runs, not when log was called.
            val ts = LocalDateTime().toString("dd-MM-yyyy HH:mm:ss")
            val merged = StringBuilders.of(ts, ": ").append(tag).append(": ").append(message).toString()
            val sink: LogSink = channel
            sink.send(merged)
        }, 2)
    }
}
