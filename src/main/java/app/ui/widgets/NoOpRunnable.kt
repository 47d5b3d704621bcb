/*
 * Empty function that does nothing when run; usable as a default action.
 */
package app.ui.widgets

val NoOpRunnable = fun() {}
