package app.gesture

/** Told by [SwipeDirectionDetector] which way a swipe goes. */
interface OnDirectionDetectedListener
