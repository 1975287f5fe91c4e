/*
 * Passes each distinct load state of matchAdapter to handleLoadStates; it does nothing when
 * matchAdapter is null.
 */
package app.adapters

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun HomeFragment.collectBannerStates() {
    matchAdapter?.loadStateFlow
        ?.distinctUntilChanged()
        ?.collectLatest { loadStates ->
            handleLoadStates(states = loadStates)
        }
}
