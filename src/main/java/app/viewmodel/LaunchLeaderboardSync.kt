/*
 * Starts leaderboardLoader in a new coroutine of the receiving scope and returns without waiting.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchLeaderboardSync(source: ContestFeatureViewModel, cache: HashMap<String, Any?>) {
    launch { leaderboardLoader(source, cache) }
}
