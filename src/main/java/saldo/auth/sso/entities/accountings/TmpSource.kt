/*
 * Four fixed constants, with no behaviour beyond their names and order.
 */
package saldo.auth.sso.entities.accountings

enum class TmpSource {
    IM,
    RS,
    MT,
    SF
}
