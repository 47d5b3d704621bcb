package app.delegate

import app.clock.Clocks
import java.util.concurrent.TimeUnit

/**
 * A clock and the time unit its readings are taken in.
 */
class TimeUnitDelegate(val clock: Clocks, val timeUnit: TimeUnit)
