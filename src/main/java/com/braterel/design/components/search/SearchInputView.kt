package com.braterel.design.components.search

import A8.a_2
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import p8.m_2
import search.SearchFocusListener
import search.SearchTextWatcher
import search.SearchTouchListener
import v8.c_2
import w8.f_2
import z8.b_2
import java.util.concurrent.TimeUnit

class SearchInputView constructor(
	context: Context,
	attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

	val queryChanges = b_2<CharSequence>()

	private var searchSubscription: c_2<CharSequence>? = null
	private var searchTextWatcher: SearchTextWatcher? = null

	var onQueryChanged: (CharSequence) -> Unit = {}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		if (!isInEditMode) {
			// The subscription is created on attach and disposed on detach, so queries are not
			// delivered while the view is off screen.
			val scheduler = a_2.c
			// Query changes pass through a 200 ms window, so a burst of keystrokes yields one
			// onQueryChanged call.
			val queries = m_2(queryChanges)
					.e(200L, TimeUnit.MILLISECONDS)
					.j(scheduler)
					.g(scheduler)
			val subscription = c_2<CharSequence> { onQueryChanged(it) }
			queries.h(subscription)
			searchSubscription = subscription

			searchTextWatcher = SearchTextWatcher(this)
			addTextChangedListener(searchTextWatcher)

			setOnFocusChangeListener(SearchFocusListener(this))
			setOnTouchListener(SearchTouchListener(this))
		}
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		// The isInEditMode guard matches onAttachedToWindow, so teardown only touches objects that
		// attach created.
		if (!isInEditMode) {
			searchSubscription?.let {
				f_2.a(it)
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
