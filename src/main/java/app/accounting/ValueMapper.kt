package app.accounting

import app.functions.MapFunction
import app.mapping.ValueMappingFunction
import app.reactive.MappedResult

/**
 * Adapts a mapping function to MapFunction; a non-MappedResult result throws on the cast.
 */
class ValueMapper(mapper: ValueMappingFunction) : MapFunction<Any?, MappedResult<*>> {
	val mapper: (Any?) -> Any? = mapper
	
	override fun apply(i: Any?): MappedResult<*> = mapper(i) as MappedResult<*>
}
