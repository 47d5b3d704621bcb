package app.common

/** Holds the element that ShareFragmentLambda's branch 1 appends to a list when it is set. */
class ShareListHolder(val content: kotlin.jvm.internal.Ref.ObjectRef<Any?>)
