package app.compose.dialog

// Invokes onDismiss whenever the pointer input scope detects a tap.
suspend fun m0.A_2.PressDismissCoroutine(onDismiss: () -> Unit) {
    // Every detected tap calls onDismiss, with no check of where the tap landed.
    w.a0_2.d(this, null) {
        onDismiss()
    }
}
