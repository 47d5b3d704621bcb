/*
 * Holds one untyped value set by the constructor: a PayPalApi, an ImagesRepository, or, with no
 * arguments, a new empty ArrayList.
 */
package app.images

import app.paypal.PayPalApi
import data.dao.ImagesRepository

class SourceHolder private constructor(val value: Any) {
    constructor(payPalApi: PayPalApi) : this(payPalApi as Any)
    constructor() : this(ArrayList<Any>())
    constructor(imagesRepository: ImagesRepository) : this(imagesRepository as Any)

}
