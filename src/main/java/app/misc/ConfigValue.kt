package app.misc

/** A value that a [ConfigOwner] holds. */
interface ConfigValue
