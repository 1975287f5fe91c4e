/*
 * Collects the KYC numbers and up to four cropped document images, then posts them as one
 * multipart request. Tapping an image slot sets exactly one of four selecting flags and opens a
 * camera/gallery bottom sheet. A camera capture goes on to free cropping, and onActivityResult
 * stores each returned crop path under the flagged slot before redrawing all four slots. submit
 * validates the text and the required images in a fixed order, builds the form parts, marks the
 * view model as loading and starts the upload. The two collector tasks launched in setupViews run
 * alongside all of this for the activity's lifecycle.
 */
package com.bridadex.bridadex.ui.accountVerification

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.bankdetails.handlers.CloseableUtils
import app.bankdetails.handlers.PermissionBuilder
import app.binding.VerifyAccountBinding
import app.click.CallbackDispatcher
import app.coroutines.result.RewardHistoryItemBinding
import app.lifecycle.Drawables
import app.lifecycle.StringIds
import app.lifecycle.StyleIds
import app.network.ApiStatus
import app.network.ViewState
import app.util.createFormDataPart
import app.utils.AppUtils
import app.utils.ToastUtils
import app.verify.DialogButtonClickListener
import app.verify.StatusCollectorTask
import app.verify.UserDataCollectorTask
import app.viewmodel.ContestPlayersViewModel
import app.viewmodel.startContestRoom
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Manual KYC: Aadhaar number with front and back images, PAN number with its images, sent to
 * users/updateKYC; on success the profile is reloaded, saved and the screen closes.
 */
class VerifyAccountActivity : Hilt_VerifyAccountActivity<VerifyAccountBinding>(), View.OnClickListener {
    companion object { const val DEFAULT_FLAG = 0 }

    /**
     * submit writes this view model's selectedPlayersState and launches the upload in its scope;
     * viewModels() keeps the same instance across configuration changes.
     */
    val viewModel: ContestPlayersViewModel by viewModels()

    /**
     * After any slot tap exactly one of these four flags is true, and the next crop result is
     * stored under whichever one is set.
     */
    @JvmField var selectingAadharFront = false
    @JvmField var selectingAadharBack = false
    @JvmField var selectingPanFront = false
    @JvmField var selectingPanBack = false
    /**
     * Local file paths of the cropped images, null until a crop for that slot comes back; submit
     * requires both Aadhaar paths and the PAN front path.
     */
    @JvmField var aadharFrontPath: String? = null
    @JvmField var aadharBackPath: String? = null
    @JvmField var panFrontPath: String? = null
    @JvmField var panBackPath: String? = null

    // A gallery pick is rotated upright and cropped (CallbackDispatcher kind 17).
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
        CallbackDispatcher<Uri?>(this, 17).onActivityResult(it)
    }

    override fun createBinding(): VerifyAccountBinding = VerifyAccountBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    override fun setupViews() {
        setupToolbar(Drawables.ic_back, getString(StringIds.verify_account))
        with(binding) {
            uploadImageAadharFront.setOnClickListener(this@VerifyAccountActivity)
            uploadImageAadharBack.setOnClickListener(this@VerifyAccountActivity)
            uploadImagePanFront.setOnClickListener(this@VerifyAccountActivity)
            uploadImagePanBack.setOnClickListener(this@VerifyAccountActivity)
            btnSubmit.setOnClickListener(this@VerifyAccountActivity)
        }
        // Both collectors run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { StatusCollectorTask(this@VerifyAccountActivity).collectStatus() }
        lifecycleScope.launch { UserDataCollectorTask(this@VerifyAccountActivity).collectUserData() }
    }

    override fun onClick(v: View?) {
        with(binding) {
            // Submit is checked first and returns early, so tapping it leaves the slot flags and
            // stored paths unchanged.
            if (v == btnSubmit) {
                submit()
                return
            }
            // Each comparison also resets the other flags, so a slot chosen earlier cannot receive
            // the next crop as well.
            selectingAadharFront = v == uploadImageAadharFront
            selectingAadharBack = v == uploadImageAadharBack
            selectingPanFront = v == uploadImagePanFront
            selectingPanBack = v == uploadImagePanBack
        }
        // A new sheet is built on every tap rather than reused, and each row's listener is given
        // the sheet itself.
        val sheetBinding = RewardHistoryItemBinding.inflate(layoutInflater)
        val sheet = BottomSheetDialog(this, StyleIds.AppBottomSheetDialogTheme)
        sheet.setContentView(sheetBinding.rootLayout)
        sheetBinding.layoutCamera.setOnClickListener(DialogButtonClickListener(sheet, this, 0))
        sheetBinding.layoutGallery.setOnClickListener(DialogButtonClickListener(sheet, this, 1))
        sheet.show()
    }

    /** 1 opens the camera once it is allowed, 2 the photo picker. */
    fun requestPermissionForSource(source: Int) {
        // The camera needs the CAMERA runtime permission, so it opens only from the grant
        // callback; the photo picker needs no permission and launches directly.
        if (source == 1) {
            val builder = PermissionBuilder.from(this)
            builder.permissions = arrayOf(Manifest.permission.CAMERA)
            builder.callback = { CloseableUtils.openCamera(this) }
            builder.request()
        } else {
            pickImageLauncher.launch(ToastUtils.imagePickerRequest())
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without this forwarding, PermissionBuilder never sees the grant results for its request.
        PermissionBuilder.handleResult(grantResults, requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled captures and crops are ignored, leaving the flags and any earlier paths as
        // they were.
        if (resultCode != Activity.RESULT_OK) return
        // A camera capture is not stored directly: its file goes on to free cropping, and only the
        // crop result below fills a slot.
        if (requestCode == CloseableUtils.REQUEST_IMAGE) {
            CloseableUtils.getImagePath(this, requestCode, resultCode, data)?.let {
                AppUtils.startFreeCrop(Uri.fromFile(File(it)), this)
            }
        } else if (requestCode == UCrop.REQUEST_CROP && data != null) {
            // A null output URI stores null, which clears that slot's earlier path.
            val path = UCrop.getOutput(data)?.path
            if (selectingAadharFront) aadharFrontPath = path
            if (selectingAadharBack) aadharBackPath = path
            if (selectingPanFront) panFrontPath = path
            if (selectingPanBack) panBackPath = path
            // Reloads all four slots, not only the one that changed.
            loadUploadedImages()
        }
    }

    fun loadUploadedImages() {
        with(binding) {
            AppUtils.loadLocalImage(context, aadharFrontPath, Drawables.placeholder, uploadImageAadharFront)
            AppUtils.loadLocalImage(context, aadharBackPath, Drawables.placeholder, uploadImageAadharBack)
            AppUtils.loadLocalImage(context, panFrontPath, Drawables.placeholder, uploadImagePanFront)
            AppUtils.loadLocalImage(context, panBackPath, Drawables.placeholder, uploadImagePanBack)
        }
    }

    private fun submit() {
        val aadhar = binding.edtAadharNumber.text.toString().trim()
        // Only the PAN is uppercased, so abcde1234f is checked as ABCDE1234F; the Aadhaar number
        // is only trimmed.
        val pan = binding.edtPanNumber.text.toString().trim().uppercase()
        // Checks run in this order and the first failure wins: an 11-digit Aadhaar reports
        // error_valid_aadhar_number even when no images are chosen. The PAN back image is never
        // checked, so it is optional. 0 means every check passed.
        val error = when {
            aadhar.isEmpty() -> StringIds.error_aadhar_number
            // matches needs the whole string to fit, so spaced input such as 1234 5678 9012 is
            // rejected; trimming only removes spaces at the ends.
            !aadhar.matches(Regex("[0-9]{12}")) -> StringIds.error_valid_aadhar_number
            aadharFrontPath == null || aadharBackPath == null -> StringIds.error_aadhar_image
            pan.isEmpty() -> StringIds.error_pan_number
            // Five letters, four digits, then one letter, as in ABCDE1234F.
            !pan.matches(Regex("[A-Z]{5}[0-9]{4}[A-Z]")) -> StringIds.error_valid_pan_number
            panFrontPath == null -> StringIds.error_pan_image
            else -> 0
        }
        if (error != 0) {
            ToastUtils.showToast(context, getString(error))
            return
        }
        // The session key falls back to an empty string when none is saved. The text fields are
        // sent as plain request bodies, separate from the file parts.
        val params = hashMapOf<String, RequestBody>(
            "SessionKey" to preferenceManager.getSessionKey().orEmpty().toRequestBody(),
            "AadharNumber" to aadhar.toRequestBody(),
            "PanNumber" to pan.toRequestBody()
        )
        // A null part from createFormDataPart is skipped, so the request carries only the images
        // that could be built into parts.
        val parts = ArrayList<MultipartBody.Part>()
        createFormDataPart("AadharFront", aadharFrontPath)?.let { parts.add(it) }
        createFormDataPart("AadharBack", aadharBackPath)?.let { parts.add(it) }
        createFormDataPart("PanFront", panFrontPath)?.let { parts.add(it) }
        createFormDataPart("PanBack", panBackPath)?.let { parts.add(it) }
        // The state is set to LOADING before the launch, so it already reads loading while the
        // upload is still being started.
        viewModel.selectedPlayersState.value = ViewState(ApiStatus.LOADING, null, null, null)
        // Runs in viewModelScope, so the upload is not cancelled when the activity is recreated on
        // rotation.
        viewModel.viewModelScope.launch { viewModel.startContestRoom(params, parts) }
    }
}
