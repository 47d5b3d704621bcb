package app.format

/** The three date forms a formatter prints (short, date with time, long). */
enum class DatePatterns {
    ShortDatePattern,
    DateTimePattern,
    DatePattern
}
