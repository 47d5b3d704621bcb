/*
 * Names the type for callbacks that take no arguments and return nothing.
 */
package app.toolbar

typealias EmptyCallback = () -> Unit
