package app.clients.search

/** Writes one CSV cell: the value between the given opening and closing text. */
object CsvWriter {
    @JvmStatic
    fun appendField(open: String, value: String, close: String, builder: StringBuilder) {
        builder.append(open).append(value).append(close)
    }
}
