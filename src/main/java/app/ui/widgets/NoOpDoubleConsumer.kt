/*
 * Takes a number, converts it to Double and returns nothing, having no effect.
 */
package app.ui.widgets

val NoOpDoubleConsumer = fun(value: Number) { value.toDouble() }
