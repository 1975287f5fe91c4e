/*
 * Fetches and displays the invoice of a transaction passed as the extra "EXTRA_DATA", and lets the
 * user share it as a PDF. setupViews resets viewModel.state to INITIATE, collects that flow to
 * switch between the progress, error and content views, and then, if a model was received, sets
 * LOADING and calls getInvoiceDetails with the session key and WalletID. A SUCCESS state with a
 * non-empty result stores the result in invoiceUrl and loads it into the web view. The Share menu
 * item needs that stored URL: it downloads the file into externalCacheDir with AndroidNetworking
 * and offers it through a FileProvider URI in a share chooser.
 */
package com.bridadex.bridadex.ui.transactionHistory.depositTransactionDetails

import com.bridadex.bridadex.R

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.GetInvoiceUrl
import com.bridadex.bridadex.models.TransactionModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ViewInvoiceBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.lifecycle.Drawables
import app.lifecycle.StringIds
import app.network.ApiStatus
import app.network.ViewState
import app.format.hide
import app.format.makeGone
import app.format.makeVisible
import app.viewmodel.ContestFeatureViewModel
import java.io.File
import java.util.HashMap

@AndroidEntryPoint
class ViewInvoiceActivity : Hilt_ViewInvoiceActivity<ViewInvoiceBinding>() {

    companion object{
        const val DEFAULT_TAB = 0
    }

    override fun createBinding(): ViewInvoiceBinding {
        return ViewInvoiceBinding.inflate(layoutInflater)
    }


    /**
     * Kept from the intent extra, and read when building the invoice request.
     */
    var transactionModel : TransactionModel?=null
    /**
     * Set only by the SUCCESS branch of the state collector; the Share item reads it.
     */
    var invoiceUrl: String? = null

    private val viewModel by viewModels<ContestFeatureViewModel>()

    override fun setupViews() {
        setupToolbar(Drawables.ic_back,getString(StringIds.view_invoice))

        val model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EXTRA_DATA", TransactionModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("EXTRA_DATA") as? TransactionModel
        }

        transactionModel = model

        // A new flow replaces the view model's state before collection starts, so the first value
        // collected is INITIATE, which hides the progress, error and content views.
        viewModel.state = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse(), "", null))
        // Collection runs in lifecycleScope and so stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.state.collect {
                when (it.status) {
                    ApiStatus.SUCCESS -> {
                        // The progress view is hidden first in both outcomes of a successful
                        // response.
                        binding.progress.progressView.makeGone()
                        val response = it.data
                        // A missing or empty invoice URL shows the server message. invoiceUrl then
                        // stays null, so Share shows an error toast.
                        if (response?.result.isNullOrEmpty()) {
                            binding.apply {
                                llError.makeVisible()
                                txtError.text = response?.message
                                rvAllTransactions.makeGone()
                            }
                        } else{
                            binding.apply {
                                llError.makeGone()
                                rvAllTransactions.makeVisible()
                                invoiceUrl = response?.result

                                invoiceUrl?.let {
                                    // The web view is loaded only from a non-empty result, so this
                                    // runs only after the check above.
                                    webView.loadUrl(it)
                                }

                            }
                        }

                    }
                    ApiStatus.ERROR -> {
                        binding.apply {
                            llError.makeVisible()
                            rvAllTransactions.makeGone()
                            txtError.text = getString(StringIds.something_want_wrong)
                            progress.progressView.makeGone()
                        }
                    }
                    ApiStatus.NETWORK_ERROR -> {
                        binding.apply {
                            llError.makeVisible()
                            rvAllTransactions.makeGone()
                            txtError.text = getString(StringIds.error_no_internet)
                            progress.progressView.makeGone()
                        }
                    }

                    ApiStatus.LOADING -> {
                        binding.apply {
                            llError.makeGone()
                            rvAllTransactions.makeGone()
                            progress.progressView.makeVisible()
                        }

                    }

                    else -> {
                        binding.apply {
                            llError.makeGone()
                            txtError.text =""
                            rvAllTransactions.makeGone()
                            progress.progressView.makeGone()
                        }
                    }
                }
            }

        }



        // Without a model no request is made, and the screen stays in the hidden INITIATE state.
        if (transactionModel != null){
            val request = HashMap<String, Any?>()
            request["SessionKey"] = preferenceManager.getSessionKey()
            request["WalletID"] = transactionModel?.WalletID
            // LOADING is written before the request is launched, so the progress view shows at
            // once. The screen leaves LOADING only when a later status is written into this flow.
            viewModel.state.value = ViewState(ApiStatus.LOADING, null, null, null)
            // The call runs in viewModelScope rather than lifecycleScope, so it is tied to the
            // view model's lifetime.
            viewModel.viewModelScope.launch {
                viewModel.getInvoiceDetails(request)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setLightStatusBar(false)

        applyWindowInsets()
    }

    private fun applyWindowInsets() {
        val binding = binding
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // The item ID 1 given here is the value matched in onOptionsItemSelected.
        val share=menu.add(1,1,1,StringIds.share)
            share?.setIcon(Drawables.ic_share_white)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        return super.onCreateOptionsMenu(menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId)
        {
            1->{
                val context: Context? = this.context

                try {

                    // The property is copied to a local value so the null check below lets it be
                    // used as non-null in the download call.
                    val invoiceUrl=invoiceUrl
                    // An invoice URL that is null or empty shows a generic error and starts no
                    // download.
                    if (invoiceUrl.isNullOrEmpty()){

                        val message = getString(StringIds.something_want_wrong)
                        if(context != null && message.trim().isNotEmpty()){
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        }
                        return super.onOptionsItemSelected(item)
                    }

                    // Stays false if the connectivity service is missing, has no active network,
                    // or throws, and in those cases the no-internet message is shown.
                    var isInternetAvailable = false
                    try {
                        val connectivityManager = context?.getSystemService(
                            Context.CONNECTIVITY_SERVICE
                        ) as ConnectivityManager?

                        // Get network info and check connection
                        val info = connectivityManager?.activeNetworkInfo
                        isInternetAvailable = info?.isConnectedOrConnecting == true
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (isInternetAvailable) {
                        val bar = binding.progress.progressView


                        bar.makeVisible()

                        // The current time in milliseconds goes into the file name, giving a name
                        // such as Invoice_<millis>.pdf, so each download writes its own file.
                        val timeStamp = System.currentTimeMillis()
                        val fileName = "Invoice_$timeStamp.pdf"
                        // Built from the same directory and file name passed to the download
                        // below, so the File opened after the download points at the downloaded
                        // PDF.
                        val filePath = "${externalCacheDir}/$fileName"
                        // ============================================
                        // DOWNLOAD INVOICE
                        // ============================================

                        // Download invoice as PDF
                        val request = AndroidNetworking.download(
                            invoiceUrl,
                            externalCacheDir.toString(),
                            fileName
                        )
                            .setTag("downloadInvoice")
                            .setPriority(Priority.MEDIUM)
                            .build()

                        // Progress updates are ignored, and the progress view simply stays visible
                        // until a callback hides it.
                        request.setDownloadProgressListener { _, _ -> }

                        // Execute download
                        request.startDownload(object : DownloadListener {
                            override fun onDownloadComplete() {
                                binding.progress.progressView.hide()

                                try {
                                    val file = File(filePath)
                                    // The authority is the package name plus ".provider". If no
                                    // matching provider covers this file, getUriForFile throws,
                                    // and the catch below shows the download-failed message.
                                    val uri: Uri = FileProvider.getUriForFile(this@ViewInvoiceActivity, "${this@ViewInvoiceActivity.packageName}.provider", file)

                                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                                        type = "application/pdf"
                                        putExtra(Intent.EXTRA_STREAM, uri)
                                        // Gives the receiving app read access to the content URI,
                                        // which it could not open otherwise.
                                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    }
                                    startActivity(Intent.createChooser(shareIntent, "Share Invoice"))
                                } catch (e: Exception){
                                    Toast.makeText(this@ViewInvoiceActivity, getString(R.string.failed_download_pdf),
                                        Toast.LENGTH_SHORT).show()
                                }
                            }

                            // A failed download hides the progress view and shows the same failure
                            // message as a failed share.
                            override fun onError(error: ANError?) {
                                binding.progress.progressView.hide()
                                Toast.makeText(this@ViewInvoiceActivity, getString(R.string.failed_download_pdf),
                                    Toast.LENGTH_SHORT).show()
                            }
                        })

                    } else {
                        val message = getString(StringIds.error_no_internet)
                        if(context != null && message.trim().isNotEmpty()){
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        }
                    }

                }
                catch (e: Exception) {
                    // Hides any progress view that is showing, and shows the exception message
                    // only if it is non-null and not blank.
                    binding.progress.progressView.hide()

                    val message = e.message
                    if(context != null && message != null && message.trim().isNotEmpty()){
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        // Every path, including a handled Share, returns the superclass result.
        return super.onOptionsItemSelected(item)
    }
}
