/*
 * A permission's role; parcels store it by name, so renaming breaks them.
 */
package saldo.auth.sso.entities.accountings

enum class EntityRole {
    OWNER,
    WRITE,
    READ
}
