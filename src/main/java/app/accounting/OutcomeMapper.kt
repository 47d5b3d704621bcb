/*
 * Adapts a MixedActionLambda into an RxJava Function whose output is a SingleSource.
 */
package app.accounting

import io.reactivex.functions.Function as MapFunction
import lambdas.MixedActionLambda as OutcomeMappingFunction
import io.reactivex.SingleSource as MappedResult

class OutcomeMapper(mapper: OutcomeMappingFunction) : MapFunction<Any?, MappedResult<*>> {
	val mapper: (Any?) -> Any? = mapper
	
	/**
	 * Casts the lambda's result, so a value that is not a SingleSource throws ClassCastException
	 * here.
	 */
	override fun apply(i: Any): MappedResult<*> = mapper(i) as MappedResult<*>
}
