/*
 * Lets the user view and edit bank details (account holder name, account number entered twice,
 * bank name, IFSC code and a passbook image) and submit them through the ContestFeatureViewModel
 * held in limitReached. The fields are first filled from the cached login user, then filled again
 * whenever bankDetailsState reports SUCCESS for the fetch started in setupViews. A passbook image
 * comes from the camera or the gallery, is cropped with UCrop, and its local path lands in
 * passbookImagePath through onActivityResult. On save, onClick checks the fields in a fixed order,
 * URL-encodes the text values, attaches a local image as a multipart part and passes both to
 * saveBankDetails.
 */
package com.bridadex.bridadex.ui.bankDetails

import app.binding.LayoutProgressBinding

import app.util.createFormDataPart
import java.net.URLEncoder
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.utils.AppUtils
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import androidx.viewbinding.ViewBindings
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import com.bridadex.bridadex.models.BankDetailsModel
import com.bridadex.bridadex.ui.base.BaseActivity
import com.bridadex.bridadex.views.MyCustomTextView
import com.yalantis.ucrop.UCrop
import app.flow.StringUtils as StringHelper
import dagger.hilt.android.AndroidEntryPoint
import app.bankdetails.handlers.PermissionBuilder
import app.bankdetails.handlers.observeBankDetailsStatus
import app.utils.ToastUtils
import java.io.File
import java.util.Arrays
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import app.lifecycle.Drawables
import app.lifecycle.Layouts
import app.lifecycle.StringIds
import app.lifecycle.StyleIds
import app.lifecycle.ViewIds
import app.network.ApiStatus
import app.network.ViewState
import app.coroutines.result.RewardHistoryItemBinding
import app.bankdetails.handlers.CloseableUtils
import app.viewmodel.ContestFeatureViewModel
import app.binding.ActivityBankDetailsBinding
import app.binding.ToolbarBinding
import app.bankdetails.handlers.ResultHandler

@AndroidEntryPoint
class BankDetailsActivity :
    Hilt_BankDetailsActivity<ActivityBankDetailsBinding>(), View.OnClickListener {
    companion object { const val DEFAULT_CODE = 0 }

    /**
     * Activity-scoped view model. It holds bankDetailsState and saveBankDetailsState, which this
     * screen sets to LOADING itself before it launches the matching fetch or save.
     */
    val limitReached: ContestFeatureViewModel by viewModels()

    // Gallery permissions depend on the platform's media permission model
    @JvmField
    val permissions: Array<String> = if (Build.VERSION.SDK_INT >= 34) {
        // On API 34 and above this asks only for access to media the user selected, instead of
        // broad image access.
        arrayOf("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
    } else if (Build.VERSION.SDK_INT >= 33) {
        arrayOf("android.permission.READ_MEDIA_IMAGES")
    } else {
        // Below API 33 the gallery path still asks for legacy storage read and write access.
        arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
    }

    /**
     * Photo-picker launcher. A picked Uri goes straight to AppUtils.startCrop, and a cancelled
     * pick gives no Uri and does nothing.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { result ->
        if (result is Uri) {
            AppUtils.startCrop(result, this)
        }
    }

    /**
     * Elapsed-realtime milliseconds of the last save tap that got past the debounce check. It
     * starts at 0, so the first tap is not blocked.
     */
    @JvmField
    var lastClickTime: Long = 0
    /**
     * One-shot handler for the next activity result. When set, it takes that result in place of
     * the built-in request codes and is then cleared.
     */
    @JvmField
    var pendingResultHandler: ResultHandler? = null

    /**
     * Local path of a newly picked or cropped passbook image. Null or empty means no new image, so
     * save validation falls back to the stored mediaURL.
     */
    @JvmField
    var passbookImagePath: String? = null
    /**
     * Details last shown by populateDetails. Save validation reads its mediaURL to accept an
     * existing remote passbook image.
     */
    @JvmField
    var bankDetails: BankDetailsModel? = null

    override fun setupViews() {
        intent.getStringExtra("EXTRA_IS_FROM")

        setupToolbar(Drawables.ic_back, getString(StringIds.bank_details))

        // The cached login user fills the form at once, before the network fetch below returns.
        val userModel = preferenceManager.getLoginUser()
        val bankDetails = userModel?.mediaBANK?.mediaCaptionDetails

        populateDetails(bankDetails)

        binding.imgPassbook.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)

        val map = HashMap<String, Any?>()
        map["SessionKey"] = preferenceManager.getSessionKey()
        val viewModel = limitReached
        // LOADING is set before the fetch is launched, so collectors see the loading state ahead
        // of any result.
        viewModel.bankDetailsState.value = ViewState(ApiStatus.LOADING, null, null, null)
        viewModel.viewModelScope.launch {
            viewModel.fetchBankDetails(map)
        }

        this.lifecycleScope.launch {
            // Each SUCCESS emission refills every field, which overwrites whatever the user has
            // typed so far.
            limitReached.bankDetailsState.collect { state ->
                if (state.status == ApiStatus.SUCCESS) {
                    populateDetails(state.data?.result)
                }
            }
        }

        this.lifecycleScope.launch {
            observeBankDetailsStatus()
        }
    }

    /**
     * A null argument changes nothing: the fields and the bankDetails field keep their old values.
     * An empty mediaURL leaves the current image in place.
     */
    fun populateDetails(bankDetails: BankDetailsModel?) {
        bankDetails?.let {
            this.bankDetails = it
            if (!it.mediaURL.isNullOrEmpty()) {
                AppUtils.loadImage(context, it.mediaURL, Drawables.placeholder, binding.imgPassbook)
            }
            binding.edtName.setText(it.accountHolderName)
            binding.edtAccNo.setText(it.accountNumber)
            // The confirm field gets the same number as the account field, so stored details pass
            // the match check on save without being typed again.
            binding.edtConfirmAccNo.setText(it.accountNumber)
            binding.edtBankName.setText(it.bankName)
            binding.edtIFSCCode.setText(it.IFSCCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A pending handler gets first claim on any result, and it is used only once.
        val handler = pendingResultHandler
        if (handler != null) {
            handler.handleResult(requestCode, resultCode, data)
            pendingResultHandler = null
        } else if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Cropped image returned by UCrop
                69 -> {
                    if (data != null) {
                        val output = UCrop.getOutput(data)
                        if (output != null) {
                            passbookImagePath = output.path
                            output.path
                            loadPassbookImage()
                        }
                    }
                }
                // The image path for this request code is resolved from the returned data, then
                // sent on to cropping. The uncropped path is stored in the meantime.
                99 -> {
                    try {
                        val imagePath = CloseableUtils.getImagePath(this, requestCode, resultCode, data)
                        val uri = Uri.fromFile(if (imagePath != null) File(imagePath) else null)
                        AppUtils.startCrop(uri, this)
                        passbookImagePath = imagePath
                    } catch (e: Exception) {
                        // Any failure while resolving the path or starting the crop shows the
                        // passbook error toast and leaves the previous path unchanged.
                        e.printStackTrace()
                        ToastUtils.showToast(this, getString(StringIds.error_passbook_image))
                    }
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data!!)
            // Clearing the path after a crop error means saving needs the stored mediaURL again.
            passbookImagePath = null
            ToastUtils.showToast(this, getString(StringIds.error_passbook_image))
        }
    }

    override fun onClick(v: View?) {
        val baseActivity = context
        when (v) {
            binding.btnSave -> {
                // Debounce: with lastClickTime at 5000 ms, a tap at 5600 ms gives 600 < 1000 and
                // is ignored. A tap at 6100 ms goes on. An ignored tap does not update
                // lastClickTime.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return
                }

                // The when branches are checked in order and the first failing check wins, so only
                // one error is shown per tap.
                val isValid =
                    when {
                        // A passbook image is required: either a new local path or a remote
                        // mediaURL from the loaded details.
                        passbookImagePath.isNullOrEmpty() && bankDetails?.mediaURL.isNullOrEmpty() ->
                        {
                            val msg = getString(StringIds.error_passbook_image)
                            if (baseActivity != null && msg != null && StringHelper.length(msg) != 0) {
                                ToastUtils.showToast(baseActivity, msg)
                            }
                            false
                        }
                        BaseActivity.isBlank(binding.edtName) -> {
                            binding.edtName.requestFocus()
                            binding.edtName.error = getString(StringIds.error_enter_your_name)
                            false
                        }
                        BaseActivity.isBlank(binding.edtAccNo) -> {
                            binding.edtAccNo.requestFocus()
                            binding.edtAccNo.error = getString(StringIds.error_enter_your_acc_no)
                            false
                        }
                        // The trimmed account number must be 9 to 18 digits only. For example,
                        // "123456789" passes, while "12345678" (eight digits) or "12-3456789"
                        // fail.
                        !Pattern.compile("^\\d{9,18}$")
                            .matcher(binding.edtAccNo.text.toString().trim()).matches() -> {
                            binding.edtAccNo.requestFocus()
                            binding.edtAccNo.error = getString(StringIds.error_invalid_acc_no)
                            false
                        }
                        BaseActivity.isBlank(binding.edtConfirmAccNo) -> {
                            binding.edtConfirmAccNo.requestFocus()
                            binding.edtConfirmAccNo.error = getString(StringIds.error_enter_confirm_acc_no)
                            false
                        }
                        // This compares the trimmed texts, so "123456789 " and "123456789" count
                        // as a match, as both pass the digit check.
                        binding.edtAccNo.text.toString().trim() != binding.edtConfirmAccNo.text.toString().trim() -> {
                            val msg = getString(StringIds.error_enter_confirm_acc_no_not_match)

                            if (baseActivity != null && msg != null && StringHelper.length(msg) != 0) {
                                ToastUtils.showToast(baseActivity, msg)
                            }
                            false
                        }
                        BaseActivity.isBlank(binding.edtBankName) -> {
                            binding.edtBankName.requestFocus()
                            binding.edtBankName.error = getString(StringIds.error_enter_bank_name)
                            false
                        }
                        BaseActivity.isBlank(binding.edtIFSCCode) -> {
                            binding.edtIFSCCode.requestFocus()
                            binding.edtIFSCCode.error = getString(StringIds.error_enter_ifsc_code)
                            false
                        }
                        // The IFSC code must be four uppercase letters, a literal 0, then six
                        // uppercase letters or digits, 11 characters in all. "ABCD0123456" passes.
                        // "abcd0123456" fails because the match is case-sensitive.
                        !Pattern.compile("^[A-Z]{4}0[A-Z0-9]{6}$")
                            .matcher(binding.edtIFSCCode.text?.trim().toString()).matches() -> {
                            val msg = getString(StringIds.error_invalid_ifsc_code)
                            if (baseActivity != null && msg != null && StringHelper.length(msg) != 0) {
                                ToastUtils.showToast(baseActivity, msg)
                            }
                            false
                        }
                        else -> true
                    }

                if (isValid) {
                    // Each text value is trimmed and then URL-encoded as UTF-8. For example, "Ram
                    // Kumar" is sent as "Ram+Kumar". A null session key stays null and becomes an
                    // empty body below.
                    val arrMap = HashMap<String, Any?>().apply {
                        this["SessionKey"] = preferenceManager.getSessionKey()?.let { URLEncoder.encode(it, "UTF-8") }
                        this["AccountHolderName"] = URLEncoder.encode(binding.edtName.text?.trim().toString(), "UTF-8")
                        this["AccountNumber"] = URLEncoder.encode(binding.edtAccNo.text?.trim().toString(), "UTF-8")
                        this["BankName"] = URLEncoder.encode(binding.edtBankName.text?.trim().toString(), "UTF-8")
                        this["IFSCCode"] = URLEncoder.encode(binding.edtIFSCCode.text?.trim().toString(), "UTF-8")
                    }

                    val files = mutableListOf<Any?>()

                    if (!passbookImagePath.isNullOrEmpty()) {
                        // Only a newly picked local image is uploaded, not an existing remote one
                        val path = passbookImagePath
                        if (path.isNullOrEmpty() ||
                            !path.startsWith("http://") && !path.startsWith("https://")
                        ) {
                            files.add(
                                createFormDataPart(
                                    "PassbookImage",
                                    passbookImagePath
                                )
                            )
                        }
                    }

                    val viewModel = limitReached
                    viewModel.saveBankDetailsState.value = ViewState(ApiStatus.LOADING, null, null, null)
                    viewModel.viewModelScope.launch {
                        // Every map value becomes a request body (a null value turns into ""), and
                        // only MultipartBody.Part entries from the file list are kept.
                        viewModel.saveBankDetails(
                            HashMap(arrMap.mapValues { (it.value?.toString() ?: "").toRequestBody() }),
                            ArrayList(files.filterIsInstance<MultipartBody.Part>())
                        )
                    }
                }
                // The timestamp is updated after each tap that gets past the debounce, whether the
                // form was valid or not.
                lastClickTime = SystemClock.elapsedRealtime()
            }

            binding.imgPassbook -> {
                // Bottom sheet offering camera or gallery. Each option dismisses the sheet before
                // it starts the permission request for that source.
                val bottomSheetBinding = RewardHistoryItemBinding.inflate(layoutInflater)
                val bottomSheetDialog = BottomSheetDialog(baseActivity, StyleIds.AppBottomSheetDialogTheme)
                bottomSheetDialog.setContentView(bottomSheetBinding.rootLayout)
                bottomSheetDialog.show()

                bottomSheetBinding.layoutCamera.setOnClickListener {
                    bottomSheetDialog.dismiss()
                    requestPermissionsFor(1)
                }

                bottomSheetBinding.layoutGallery.setOnClickListener {
                    bottomSheetDialog.dismiss()
                    requestPermissionsFor(2)
                }
            }
        }
    }

    /**
     * Shows the newly picked local image if there is one. Otherwise it loads the login user's
     * profilePic with the profile placeholder.
     */
    fun loadPassbookImage() {
        if (!passbookImagePath.isNullOrEmpty()) {
            AppUtils.loadLocalImage(
                context,
                passbookImagePath,
                Drawables.placeholder,
                binding.imgPassbook
            )
        } else {
            preferenceManager.getLoginUser()?.let {
                AppUtils.loadImage(
                    context,
                    it.profilePic,
                    Drawables.profile_placeholder,
                    binding.imgPassbook
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.rootLayout)
    }

    /**
     * The grant results and the request code are handed on to PermissionBuilder.handleResult.
     * Nothing in this method inspects them.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionBuilder.handleResult(grantResults, requestCode)
    }

    /**
     * Looks up each required child view in turn. The id variable always holds the id being looked
     * up, so when a lookup returns null, the exception below names that view.
     */
    override fun createBinding(): ActivityBankDetailsBinding {
        val view = layoutInflater.inflate(Layouts.activity_bank_details, null, false)
        var id = ViewIds.btnSave
        val saveButton = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView?
        if (saveButton != null) {
            id = ViewIds.edtAccNo
            val accNoInput = ViewBindings.findChildViewById<View>(view, id) as AppCompatEditText?
            if (accNoInput != null) {
                id = ViewIds.edtBankName
                val bankNameInput = ViewBindings.findChildViewById<View>(view, id) as AppCompatEditText?
                if (bankNameInput != null) {
                    id = ViewIds.edtConfirmAccNo
                    val confirmAccNoInput = ViewBindings.findChildViewById<View>(view, id) as AppCompatEditText?
                    if (confirmAccNoInput != null) {
                        id = ViewIds.edtIFSCCode
                        val ifscCodeInput = ViewBindings.findChildViewById<View>(view, id) as AppCompatEditText?
                        if (ifscCodeInput != null) {
                            id = ViewIds.edtName
                            val nameInput = ViewBindings.findChildViewById<View>(view, id) as AppCompatEditText?
                            if (nameInput != null) {
                                id = ViewIds.imgPassbook
                                val passbookImage = ViewBindings.findChildViewById<View>(view, id) as ShapeableImageView?
                                if (passbookImage != null) {
                                    id = ViewIds.include
                                    // The toolbar include and the label and mDataLayout views are
                                    // only checked for presence. They are not stored in the
                                    // returned binding.
                                    val includeView = ViewBindings.findChildViewById<View>(view, id)
                                    if (includeView != null) {
                                        ToolbarBinding.bind(includeView)
                                        id = ViewIds.lblAccNo
                                        if ((ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView?) != null) {
                                            id = ViewIds.lblBankName
                                            if ((ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView?) != null) {
                                                id = ViewIds.lblConfirmAccNo
                                                if ((ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView?) != null) {
                                                    id = ViewIds.lblIFSCCode
                                                    if ((ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView?) != null) {
                                                        id = ViewIds.lblName
                                                        if ((ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView?) != null) {
                                                            id = ViewIds.lblPassbookImage
                                                            if ((ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView?) != null) {
                                                                id = ViewIds.lyProgress
                                                                val progressView = ViewBindings.findChildViewById<View>(view, id)
                                                                if (progressView != null) {
                                                                    val progressBinding =
                                                                        LayoutProgressBinding.bind(progressView)
                                                                    id = ViewIds.mDataLayout
                                                                    if ((ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?) != null) {
                                                                        val layout = view as ConstraintLayout
                                                                        return ActivityBankDetailsBinding(
                                                                            layout,
                                                                            saveButton,
                                                                            accNoInput,
                                                                            bankNameInput,
                                                                            confirmAccNoInput,
                                                                            ifscCodeInput,
                                                                            nameInput,
                                                                            passbookImage,
                                                                            progressBinding
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null. The id still holds that missing
        // view's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The argument selects the image source: 1 for camera, 2 for gallery. Any other value does
     * nothing.
     */
    fun requestPermissionsFor(resultCode: Int) {
        when (resultCode) {
            // Camera
            1 -> {
                val builder = PermissionBuilder.from(this)
                builder.permissions = arrayOf(Manifest.permission.CAMERA)
                builder.callback = { CloseableUtils.openCamera(this@BankDetailsActivity) }
                builder.request()
            }
            // Gallery
            2 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Use photo picker for Android 14
                    ToastUtils.imagePickerRequest().apply {
                        permissionLauncher.launch(this)
                    }
                } else {
                    val builder = PermissionBuilder.from(this)
                    // The builder gets its own copy of the permission array, not the activity's
                    // field.
                    builder.permissions = Arrays.copyOf(permissions, permissions.size)
                    builder.callback = { CloseableUtils.openGallery(this@BankDetailsActivity) }
                    builder.request()
                }
            }
        }
    }

}
