/*
 * Fetches the default legal entity through the DAO held by GetAnyLegalEntity.
 */
package app.onboarding2

class SuspendDelegateInvoker(private val useCase: GetAnyLegalEntity) {

  suspend fun invoke() = useCase.legalEntitiesRepository.getDefaultEntity()
}
