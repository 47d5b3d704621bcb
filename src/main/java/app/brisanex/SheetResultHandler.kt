package app.brisanex

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import io.reactivex.rxjava3.core.SingleSource as t_2
import io.intercom.android.sdk.activities.IntercomSheetActivity
import io.reactivex.rxjava3.functions.Function as d_2

/** Serves either as a mapper around a function or as the result callback of a sheet activity. */
internal class SheetResultHandler(target: Any) : d_2<Any?, Any?>, ActivityResultCallback<Any?> {
    private val target: Any = target

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any?): Any? {
        // Only valid when target is a Function1 returning a t_2 or null; otherwise this throws
        // ClassCastException.
        return (target as Function1<Any?, Any?>).invoke(value) as t_2<*>?
    }

    override fun onActivityResult(result: Any?) {
        // Only valid when target is an IntercomSheetActivity; the result must be an ActivityResult
        // or null.
        IntercomSheetActivity.h(target as IntercomSheetActivity, result as ActivityResult?)
    }
}
