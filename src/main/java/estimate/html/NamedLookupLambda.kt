/*
 * A function with no arguments that opens a new estimate paging source for the stored query on
 * each call.
 */
package estimate.html

class NamedLookupLambda(val owner: EstimatesPagerFactory, val name: String) : () -> Any? {

    override fun invoke(): Any? {
        return owner.estimatesRepository.estimatesPagingSourceByQuery(name)
    }
}
