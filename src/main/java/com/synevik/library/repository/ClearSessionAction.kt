/*
 * With a stored email, clears its secure data and marks the customer unauthorized; clears the
 * memory repository even without one.
 */
package com.synevik.library.repository

import wi.e0_2

class ClearSessionAction(private val repository: Repository) {
    suspend operator fun invoke(scope: e0_2) {
        repository.domainRepository.getEmail()?.let { email ->
            repository.secureRepository.clearData(email)
            repository.customerRepository.setAuthorized(false)
        }
        repository.memoryRepository.clear()
    }

}
