/*
 * Asks for one runtime permission through the androidx request-permissions action, reporting true
 * when it is already or newly granted.
 */
package g

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED

public class RequestPermissionContract : ResultContract<String, Boolean>() {
    public override fun createIntent(context: Context, input: String): Intent {
        val array = arrayOf(input)

        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", array)
    }

    /**
     * An already granted permission yields true without launching; otherwise null signals that the
     * intent must be launched.
     */
    public override fun getSynchronousResult(context: Context, input: String) = if (Y0.a_2.a(context, input) == PERMISSION_GRANTED) {
        SynchronousResult(true)
    } else null

    public override fun parseResult(resultCode: Int, intent: Intent?) = if (intent == null || resultCode != RESULT_OK) false else {
        // Cancelled or empty replies give false; with one requested permission, any granted entry
        // means true.
        intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")?.any { it == PERMISSION_GRANTED } == true
    }
}
