package app.accounting

import app.functions.MapFunction
import app.mapping.OutcomeMappingFunction
import app.reactive.MappedResult

/**
 * Adapts a mapping function to MapFunction; a non-MappedResult result throws on the cast.
 */
class OutcomeMapper(mapper: OutcomeMappingFunction) : MapFunction<Any?, MappedResult<*>> {
	val mapper: (Any?) -> Any? = mapper
	
	override fun apply(i: Any?): MappedResult<*> = mapper(i) as MappedResult<*>
}
