package app.estimate

/**
 * Does nothing when invoked; fits anywhere a () -> Unit callback is expected.
 */
object NoOpLambdaA : () -> Unit {
  override fun invoke() {
  }
}
