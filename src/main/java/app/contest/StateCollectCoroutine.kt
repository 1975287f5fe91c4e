package app.contest

import android.view.View
import app.utils.AppUtils.getErrorMessage
import androidx.paging.LoadState
import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.collectLatest
import retrofit2.HttpException
import java.io.IOException

/**
 * Collects the adapter's combined load states and updates the progress view,
 * the no-internet layout, the retry button and the error text.
 */
suspend fun ContestFragment.collectViewState() {
    // With a null adapter nothing is collected and the call returns at once. collectLatest cancels
    // unfinished handling of an older state when a new one arrives.
    adapter
        ?.loadStateFlow
        ?.collectLatest { combined ->
            val refreshState = combined.refresh
            // The progress view is visible only while the refresh state is Loading.
            binding.toolbarBinding.progressView.visibility =
                if (combined.refresh is LoadState.Loading) View.VISIBLE else View.GONE
            binding.contentBinding.noInternetLayout.visibility =
                if (refreshState is LoadState.Error) View.VISIBLE else View.GONE
            // The list's state for render(): shown once a refresh has loaded; a failed one keeps the
            // no-internet layout and its retry showing.
            viewModel.contestState.value = ViewState(if (refreshState is LoadState.Error) ApiStatus.NETWORK_ERROR else if (refreshState is LoadState.Loading) ApiStatus.LOADING else ApiStatus.SUCCESS, null, null, null)
            updateButtonVisibility()
            // HTTP and I/O errors show the retry button with a mapped message. Other errors hide
            // retry and show the raw exception message.
            if (refreshState is LoadState.Error) {
                // The refresh error must be an Exception; any other Throwable throws
                // ClassCastException here.
                val refreshError =
                    refreshState.error as Exception
                if (refreshError is HttpException || refreshError is IOException) {
                    binding.contentBinding.btnRetry.visibility = View.VISIBLE
                    binding.contentBinding.errorText.text =
                        getErrorMessage(requireContext(), refreshState.error)
                } else {
                    binding.contentBinding.btnRetry.visibility = View.GONE
                    binding.contentBinding.errorText.text = refreshState.error.message
                }
            }
            val appendState = combined.append
            if (appendState is LoadState.Error) {
                ((appendState as LoadState.Error).error)
                    .toString()
            }
            val prependState = combined.prepend
            if (prependState is LoadState.Error) {
                ((prependState as LoadState.Error).error)
                    .toString()
            }
        }
}
