package app.adapters

/**
 * Streams paged match data for the query map into matchAdapter through a kind-0 BannerCollector.
 */
suspend fun HomeFragment.loadBanners(map: HashMap<String, Any?>) {
    contestViewModel.fetchPagedData(map).collect(
        collector = BannerCollector(
            owner = this, kind = 0))
}
