package focus

/** An input event that is dispatched along the focused node's parents. */
interface FocusAwareEvent
