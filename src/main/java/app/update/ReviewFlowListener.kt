package app.update

import android.text.TextUtils
import android.view.View
import app.di.AppUtils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.review.ReviewInfo
import com.mivotor.invoices.ui.MainActivity
import io.reactivex.rxjava3.functions.Consumer
import saldo.utils.view.simple_search_view.SimpleSearchView

// Shared listener; which callback applies depends on the type of target.
class ReviewFlowListener(val target: Any) : OnCompleteListener<ReviewInfo>,
    Continuation<Any, Any>, Consumer<Any> {
    override fun accept(value: Any) {
        // The value must be a String and the target a SimpleSearchView, or the casts throw.
        val query = value as String
        val searchView = target as SimpleSearchView

        // Values arriving while the search view is inactive are ignored entirely.
        if (searchView.isActive) {
            searchView.query = query
            if (!TextUtils.isEmpty(query)) {
                searchView.clearButton.visibility = View.VISIBLE
                searchView.updateEmptyState(false)
            } else {
                searchView.clearButton.visibility = View.GONE
                searchView.updateEmptyState(true)
            }
            // The listener fires only when the query differs from the last one, so repeated values
            // don't refire it.
            if (searchView.searchListener != null && !TextUtils.equals(
                    query,
                    searchView.lastQuery
                )
            ) {
                searchView.searchListener!!.onQueryChanged(query.toString())
            }
            // lastQuery is recorded even without a listener.
            searchView.lastQuery = query.toString()
        }
    }

    override fun onComplete(task: Task<ReviewInfo>) {
        val mainActivity = target as MainActivity

        if (task.isSuccessful) {
            val reviewInfo = task.getResult() as ReviewInfo

            // On success, start the review flow; TaskResultListener logs any failure of that flow.
            mainActivity.reviewManager.launchReviewFlow(mainActivity, reviewInfo).addOnCompleteListener(
                TaskResultListener(mainActivity)
            )
        } else if (!task.isSuccessful) {
            AppUtils.logError(task.getException())
        }
    }

    /**
     * Used as a Continuation only when the target is a TaskCompletionSource.
     */
    override fun then(task: Task<Any>): Any? {
        // Hands the task's outcome on to the completion source
        val source = target as TaskCompletionSource<Any>
        if (task.isSuccessful) {
            source.trySetResult(task.result)
        } else if (task.exception != null) {
            source.trySetException(task.exception!!)
        }
        return null
    }
}
