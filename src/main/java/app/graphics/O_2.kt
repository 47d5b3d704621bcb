package app.graphics

/** Compose's graphics layer scope, under the name ScreenBindingLambda's last case uses. */
typealias O_2 = androidx.compose.ui.graphics.GraphicsLayerScope
