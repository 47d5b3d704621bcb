package app.misc

/** Holds one [ConfigValue] that the shared click lambdas may replace. */
interface ConfigOwner {
    var value: ConfigValue
}
