/*
 * Shows a pool screen that fetches a contest's points-breakdown PDF address and lets the user
 * download and share that PDF. setupViews reads the contest and match id from the intent and
 * resets the view model's playersState to INITIATE. It then starts collecting that state and, only
 * if a contest was passed, sets LOADING and asks the view model for the points. A SUCCESS state
 * stores pointsBreakDown in pdfUrl. The share menu item later reads pdfUrl, checks connectivity,
 * downloads the file into externalCacheDir and hands the local path to MultiPurposeHandler. The
 * progress view is shown on LOADING and when a download starts, and hidden on the other handled
 * states.
 */
package com.bridadex.bridadex.ui.matchDetails

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority

import com.bridadex.bridadex.R
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.ContestModel

import dagger.hilt.android.AndroidEntryPoint

import app.binding.ProgressLayoutBinding

import socketio.MultiPurposeHandler

import app.network.ApiStatus
import app.network.ViewState

import app.format.FormatUtils

import app.viewmodel.ContestViewModel

import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MatchContestPDFActivity : Hilt_MatchContestPDFActivity<ProgressLayoutBinding>() {


    companion object {
        const val DEFAULT_CODE = 0
    }

    var contestModel: ContestModel? = null
    var pdfUrl: String? = null
    @Inject
    lateinit var mContestViewModel: ContestViewModel
    var matchGuid: String? = ""
    override fun createBinding(): ProgressLayoutBinding = ProgressLayoutBinding.inflate(layoutInflater)


    override fun setupViews() {

        // API 33 and later use the typed overload; older versions use the untyped call with a safe
        // cast, so an extra of the wrong type gives null. A null contestModel skips the points
        // request further down.
        contestModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra("EXTRA_DATA", ContestModel::class.java) else intent.getSerializableExtra("EXTRA_DATA") as? ContestModel

        matchGuid = intent.getStringExtra("EXTRA_MATCH_GUID")

        val txtName = this.getString(R.string.pool)
        setupToolbar(
            R.drawable.ic_back,
            txtName
        )
        // A fresh INITIATE flow replaces whatever state playersState held before, so the
        // collector's first value hides the progress view instead of replaying an older result.
        mContestViewModel.playersState =
            MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse(), "", null))
        // The collector is registered before LOADING is set and the request is sent, so each later
        // status reaches the UI.
        lifecycleScope.launch {
            mContestViewModel.playersState.collect {
                when (it.status) {
                    ApiStatus.INITIATE -> {
                        FormatUtils.hideView(binding.lyProgress.progressView)
                    }
                    ApiStatus.LOADING -> {
                        FormatUtils.makeVisible(binding.lyProgress.progressView)
                    }
                    ApiStatus.CLIENT_ERROR -> {
                        FormatUtils.hideView(binding.lyProgress.progressView)
                        // An error with no throwable only hides the progress view and shows no
                        // toast.
                        if (it.throwable != null) {
                            Toast.makeText(
                                this@MatchContestPDFActivity,
                                it.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    ApiStatus.SUCCESS -> {
                        FormatUtils.hideView(binding.lyProgress.progressView)
                        // A missing result leaves pdfUrl unchanged, so it stays null if nothing
                        // has loaded yet.
                        if (it.data?.result != null) {
                            // A null pointsBreakDown becomes "", which the share handler treats
                            // the same as a missing URL.
                            pdfUrl = it.data.result?.pointsBreakDown ?: ""
                        }

                    }
                    else -> {}
                }
            }
        }

        if (contestModel != null) {
            // Request parameters for getContestPoints; matchGuid is stored as null if the intent
            // had no EXTRA_MATCH_GUID.
            val map = HashMap<String, Any?>()
            map["SessionKey"] = this.preferenceManager.getSessionKey()
            map["MatchGUID"] = matchGuid
            map["ContestGUID"] = (contestModel?.matchContestGUID)
            mContestViewModel.playersState.value = ViewState(ApiStatus.LOADING, null, null, null)
            // viewModelScope is tied to the view model's lifetime, so this call is cancelled only
            // when the view model is cleared, not when the activity is destroyed.
            mContestViewModel.viewModelScope.launch {
                mContestViewModel.getContestPoints(map)
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        setLightStatusBar(false)
        // enableEdgeToEdge lets content draw under the system bars, so the root is padded by their
        // insets; the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Group id, item id and order are all 1; item id 1 is the value onOptionsItemSelected
        // checks for.
        val itemShare: MenuItem? = menu.add(
            1,

            1, 1, R.string.share
        )
        if (itemShare != null) {
            itemShare.setIcon(R.drawable.ic_share_white)?.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS
            )
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == 1) {
            val txtToast: String =
                (this.getString(R.string.something_want_wrong))
            val context: Context? = this.context
            try {
                // pdfUrl is still null before any SUCCESS and "" when the result had no breakdown;
                // either case shows the generic error toast and downloads nothing.
                if (pdfUrl.isNullOrEmpty()) {
                    if (context != null && txtToast.trim().isNotEmpty()) {
                        Toast.makeText(context, txtToast, Toast.LENGTH_SHORT).show()
                    }
                    return super.onOptionsItemSelected(item)
                }
                var status = false
                try {
                    // status stays false if any step throws or no network is active, so the device
                    // is then treated as offline. Both connected and connecting count as online.
                    val conMgr = context?.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager?
                    val netInfo = conMgr?.activeNetworkInfo
                    status = netInfo != null && netInfo.isConnectedOrConnecting
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (status) {
                    FormatUtils.makeVisible(binding.lyProgress.progressView)
                    // The timestamp makes each download a new file. For example, 12345 ms gives
                    // "Pool_12345.pdf".
                    val fileName = "Pool_" + System.currentTimeMillis() + ".pdf"
                    // Built from the same directory and name that are passed to the download, so
                    // the handler receives the path where the file is written.
                    val localPath: String = externalCacheDir.toString() + "/" + fileName
                    val request = AndroidNetworking.download(
                        pdfUrl,
                        externalCacheDir.toString(),
                        fileName
                    )
                        .setTag("downloadInvoice")
                        .setPriority(Priority.MEDIUM)
                        .build()
                    request.setDownloadProgressListener { _, _ ->
                    }
                    // Runs when the download finishes: hides the progress shown above and
                    // shares the saved PDF.
                    request.startDownload(MultiPurposeHandler(0, this@MatchContestPDFActivity, localPath))

                } else {
                    val error_no_internet: String =
                        (getString(R.string.error_no_internet))
                    if (context != null && error_no_internet.trim().isNotEmpty()) {
                        Toast.makeText(
                            context,
                            error_no_internet,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } catch (e: java.lang.Exception) {
                // Also hides the progress view that may have been shown before the exception. A
                // toast appears only for a non-blank exception message.
                FormatUtils.hideView(binding.lyProgress.progressView)
                val message = e.message
                if (context != null && message != null && message.trim().isNotEmpty()) {
                    Toast.makeText(
                        context,
                        message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        }
        // Reached for every item, including the handled share item, so the result is always the
        // superclass's.
        return super.onOptionsItemSelected(item)
    }

}
