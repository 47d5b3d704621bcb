package app.text

/** A value for a quoted CSV cell: quotes inside it are doubled; no value gives an empty cell. */
fun toCsvValue(value: String?): String = value.orEmpty().replace("\"", "\"\"")
