package interop

/** The view a motion event is forwarded to. */
typealias TouchDispatchView = android.view.View
