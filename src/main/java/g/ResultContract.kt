package g

import android.content.Context
import android.content.Intent

/**
 * A contract specifying that an activity can be called with an input of type [I] and return an
 * output of type [O].
 */
public abstract class ResultContract<I, O> {

    /**
     * Result that is available without launching an intent.
     */
    public class SynchronousResult<T>(@JvmField public val value: T)

    /**
     * Create an intent representing a contract call.
     *
     * @param context Context
     * @param input input to build an intent
     * @return the built intent
     */
    public abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Return a result directly without launching the intent.
     *
     * @param context context in which the result will be computed.
     * @return null if the result cannot be returned directly,
     * or a class encapsulating the result otherwise.
     */
    public open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

    /**
     * Convert the result code and intent delivered back to the caller to the output type.
     *
     * @param resultCode result code received from [android.app.Activity.onActivityResult]
     * @param intent intent received from [android.app.Activity.onActivityResult]
     * @return type conversion result.
     */
    public abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
