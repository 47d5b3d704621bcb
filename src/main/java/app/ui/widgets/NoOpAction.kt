/*
 * Empty action for places that require a callback but need none.
 */
package app.ui.widgets

val NoOpAction = fun() {}
