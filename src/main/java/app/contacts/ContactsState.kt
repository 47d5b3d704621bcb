package app.contacts

/** The seven values ClientContactPair.updateState stores before handing the state to loadContacts. */
class ContactsState<T> {
    var first: Float = 0f
    var second: Float = 0f
    var third: Any? = null
    var fourth: Any? = null
    var fifth: Float = 0f
    var sixth: Float = 0f
    var seventh: Float = 0f
}
