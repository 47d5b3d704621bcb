/*
 * Holds an AuthDependencyHolder as getSSOUser and has no behaviour of its own.
 */
package app.legalentity.stripe

import app.auth2.AuthDependencyHolder

class SsoUserProvider(val getSSOUser: AuthDependencyHolder)
