/*
 * Callback placeholder with no effect; calling it does nothing at all.
 */
package app.ui.widgets

val NoOpCallback = fun() {}
