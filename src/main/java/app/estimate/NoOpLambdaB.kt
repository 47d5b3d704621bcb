package app.estimate

/**
 * Does nothing when invoked; fits anywhere a () -> Unit callback is expected.
 */
object NoOpLambdaB : () -> Unit {
  override fun invoke() {
  }
}
