package estimate.html

import android.content.res.Resources
import data.dao.AccountRepository
import h3.Options
import j3.Resource
import q3.ResourceWrapper
import v3.Transformer

/**
 * source holds either constructor argument, but transform always casts it to Resources.
 */
class ResourceTransformer : Transformer {

    val source: Any?

    constructor(accountRepository: AccountRepository) {
        source = accountRepository
    }

    constructor(resources: Resources?) {
        source = resources
    }

    override fun transform(resource: Resource?, options: Options?): Resource? {
        // A null resource passes through as null instead of being wrapped.
        return if (resource == null) null else ResourceWrapper(source as Resources?, resource)
    }
}
