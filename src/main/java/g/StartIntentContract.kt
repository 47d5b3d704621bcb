/*
 * Launches the given Intent unchanged and returns the raw result code and data as an
 * ActivityResult, uninterpreted.
 */
package g

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class StartIntentContract : ResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)
}
