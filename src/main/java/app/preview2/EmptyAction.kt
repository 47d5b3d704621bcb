/*
 * A shared no-op zero-argument action for callers that need a function but have nothing to run.
 */
package app.preview2

public object EmptyAction : () -> Unit {
	public override fun invoke() {}
}
