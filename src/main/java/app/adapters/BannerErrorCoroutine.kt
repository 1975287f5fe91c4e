package app.adapters

import android.view.View
import app.binding.PagerScreenBinding
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState.Error as LoadFailed
import androidx.paging.LoadState.Loading as LoadInProgress
import app.utils.AppUtils
import retrofit2.HttpException
import java.io.IOException

/**
 * Reflects paging load states on the pager screen. The progress view shows only while refresh is
 * loading, and the no-internet layout only when refresh has failed. A refresh failure caused by
 * HttpException or IOException shows the retry button and text from AppUtils.getErrorMessage. Any
 * other failure hides retry and shows the exception's own message.
 */
suspend fun HomeFragment.handleLoadStates(states: CombinedLoadStates) {
    (binding as PagerScreenBinding).apply {
            toolbarBinding.progressView.visibility =
                when (states.refresh) {
                    is LoadInProgress -> View.VISIBLE
                    else -> View.GONE
                }

            contentBinding.noInternetLayout.visibility =
                if (states.refresh is LoadFailed) View.VISIBLE else View.GONE

            if (states.refresh is LoadFailed) {
                val error = states.refresh as LoadFailed
                val erroR = error.error as Exception
                // HTTP and IO failures are the only ones that get a retry button.
                if (erroR is HttpException || erroR is IOException) {
                    contentBinding.btnRetry.visibility = View.VISIBLE
                    contentBinding.errorText.text = AppUtils.getErrorMessage(currentContext(), erroR)
                } else {
                    contentBinding.btnRetry.visibility = View.GONE
                    contentBinding.errorText.text = erroR.message
                }
            }

            // Append and prepend failures change nothing on screen.
            if (states.append is LoadFailed) {
                val error = states.append as LoadFailed
                val erroR = error.error
                val errorMsg = erroR.toString()
            }

            if (states.prepend is LoadFailed) {
                val error = states.prepend as LoadFailed
                val erroR = error.error
                val errorMsg = erroR.toString()
            }
        }
}
