/*
 * Search field that publishes query text through queryChanges and delivers it, debounced, to
 * onQueryChanged. Each attach creates a new subscription and text watcher, and each detach
 * disposes and removes them, except in edit mode.
 */
package com.braterel.design.components.search

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.util.concurrent.TimeUnit

class SearchInputView constructor(
	context: Context,
	attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

	val queryChanges: PublishSubject<CharSequence> = PublishSubject.create()

	private var searchSubscription: Disposable? = null
	private var searchTextWatcher: SearchTextWatcher? = null

	var onQueryChanged: (CharSequence) -> Unit = {}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		if (!isInEditMode) {
			val scheduler = Schedulers.io()
			// Only a query followed by 200 ms of quiet is delivered: "a" then "ab" 100 ms apart
			// yields just "ab", and onQueryChanged runs on an io thread.
			val queries = queryChanges.hide()
					.debounce(200L, TimeUnit.MILLISECONDS)
					.subscribeOn(scheduler)
					.observeOn(scheduler)
			val subscription = queries.subscribe { onQueryChanged(it) }
			searchSubscription = subscription

			searchTextWatcher = SearchTextWatcher(this)
			addTextChangedListener(searchTextWatcher)

			setOnFocusChangeListener(SearchFocusListener(this))
			setOnTouchListener(SearchTouchListener(this))
		}
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		if (!isInEditMode) {
			// Values pushed to queryChanges while detached reach no subscriber and are dropped.
			searchSubscription?.let {
				it.dispose()
			}
			searchTextWatcher?.let {
				removeTextChangedListener(it)
			}
		}
	}

	companion object {
		private const val DEFAULT_ACTION_ID = 0
	}
}
