/*
 * Posts an Enabled state to the view model's lazyLiveData, carrying the repository's answer on
 * whether migration is needed.
 */
package com.mivotor.invoices.ui.main.more

class RnMigrationStateLoader(private val viewModel: MoreViewModel) {
    fun load() {
        viewModel.lazyLiveData.postValue(MoreState.Enabled(
            viewModel.rnMigrationRepository.isMigrationNeeded()
        ))
    }
}
