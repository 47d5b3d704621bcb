/*
 * A shared no-op zero-argument action, the same as EmptyAction, for callers that need a function
 * but have nothing to run.
 */
package app.preview2

public object EmptyUnitAction : () -> Unit {
	public override fun invoke() {}
}
