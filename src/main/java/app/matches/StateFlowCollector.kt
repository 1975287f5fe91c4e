package app.matches

import androidx.core.view.isVisible
import androidx.paging.LoadState
import app.utils.AppUtils
import java.io.IOException
import kotlinx.coroutines.flow.collectLatest
import matches.paging.PageLoadException
import retrofit2.HttpException

suspend fun MatchesFragment.collectStateFlow() {
    // collectLatest abandons handling of a state when a newer one arrives. With no adapter nothing
    // is collected.
    adapter?.loadStateFlow?.collectLatest { states ->

        val contentBinding = binding

        val refreshState = states.refresh
        // The spinner follows only the refresh load, not append or prepend.
        contentBinding.toolbarBinding.progressView.isVisible =
            states.refresh is LoadState.Loading

        // Handle refresh states (initial load/retry)
        contentBinding.contentBinding.noInternetLayout.isVisible = refreshState is LoadState.Error

        when (refreshState) {
            is LoadState.Error -> {
                val exception = refreshState.error as Exception
                // Retry is offered for HTTP and I/O failures and for pages the backend refused or
                // answered empty. Other errors show their raw message, which may be null, with no retry.
                if (exception is HttpException || exception is IOException || exception is PageLoadException) {
                    contentBinding.contentBinding.btnRetry.isVisible = true
                    contentBinding.contentBinding.errorText.text = AppUtils.getErrorMessage(
                        requireContext(),
                        refreshState.error
                    )
                } else {
                    contentBinding.contentBinding.btnRetry.isVisible = false
                    contentBinding.contentBinding.errorText.text = refreshState.error.message
                }
            }

            else -> Unit
        }

        // Handle append errors
        val appendState = states.append
        if (appendState is LoadState.Error) {
            val message = appendState.error.toString()
        }

        // Handle prepend errors
        val prependState = states.prepend
        if (prependState is LoadState.Error) {
            val message = prependState.error.toString()
        }
    }
}
