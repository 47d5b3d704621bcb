package app.ui.animation

/** An animated alpha value (Compose state) that a graphics layer reads. */
typealias AlphaState = androidx.compose.runtime.State<*>
