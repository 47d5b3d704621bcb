package focusinput

/** The kind of focus-aware event a parent takes. */
interface FocusAwareTarget
