/*
 * Feeds each paged result from the view model into the adapter, bound to the lifecycle.
 */
package app.matches

suspend fun MatchesFragment.collectMatches(filters: HashMap<String, Any?>) {
    val vm = viewModel
    vm.fetchPagedData(filters)
        .collect { response ->
            adapter?.submitData(lifecycle, response)
        }
}
