/*
 * Collects consent to two terms, then has the user pick or take a photo that the view model
 * uploads. Control runs through viewModel.stateChangeEvent: the start button asks the view model
 * for a state, and the observer turns each state into UI (a toast, the photo bottom sheet, an
 * upload, or leaving). Photo results return through onActivityResult, and the permission flow
 * returns through onRequestPermissionsResult. Both end by setting PhotoSelected on that same
 * event. parentViewClass, read from the launching intent, decides whether skip and back work and
 * whether the signup completion screen follows.
 */
package com.jalrenix.v3.join.face

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalrenix.v3.R
import com.jalrenix.v3.apis.repository.FaceRegApiResultCode
import com.jalrenix.v3.databinding.BottomSheetBinding
import com.jalrenix.v3.databinding.RegFaceActivityBinding
import com.jalrenix.v3.join.SignupCompletionActivity
import com.jalrenix.v3.setting.fragment.Fragment_Setting_
import com.jalrenix.v3.util.LoginFacadeImpl
import com.jalrenix.v3.util.LoginHelper
import com.jalrenix.v3.util.WebLinkManager
import com.jalrenix.v3.util.ui.UIUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RegisterFaceActivity : FragmentActivity() {
    internal val viewModel: RegisterFaceViewModel by viewModels()
    /**
     * One-shot flag set by updateCbAll just before it unchecks the all-agree box. The box's change
     * listener consumes it, so the remaining single box keeps its state instead of being cleared
     * too.
     */
    private val skipAllAgreeCheckedChangeListener = AtomicBoolean(false)
    /**
     * Empty when the extra is absent, which counts as not opened from settings everywhere it is
     * compared.
     */
    private var parentViewClass: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = RegFaceActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Set before initLogin and before any button can reach the view model, so the facade is in
        // place for later calls.
        viewModel.setLoginFacade(LoginFacadeImpl(this))

        setParentViewClass()
        setVisibility(binding)
        setAllAgreeCb(binding)
        setUseAgree(binding)
        setPrivateAgree(binding)
        setStartBtn(binding)
        setSkipBtn(binding)
        setStateObserve(binding)
        // Runs last, so the observers exist before login callbacks can change the UI or finish the
        // activity.
        initLogin(binding)
    }

    private fun setParentViewClass() {
        parentViewClass = intent.getStringExtra("parent_view_class_name") ?: ""
    }

    private fun setVisibility(binding: RegFaceActivityBinding) {
        if(parentViewClass == Fragment_Setting_::class.simpleName) {
            binding.skip.visibility = View.INVISIBLE
        } else {
            binding.skip.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        // Back is only allowed when opened from the settings screen
        if(parentViewClass == Fragment_Setting_::class.simpleName) {
            super.onBackPressed()
        }
    }

    private fun initLogin(binding: RegFaceActivityBinding) {
        binding.progress.visibility = View.VISIBLE
        binding.txtUploadImage.visibility = View.GONE

        // The first callback only hides the progress bar. The second leaves through
        // moveNextActivity, the same exit as skip and Done.
        LoginHelper(this).login({
            binding.progress.visibility = View.GONE
        }, {
            moveNextActivity()
        })
    }

    private fun setStartBtn(binding: RegFaceActivityBinding) {
        binding.btnStartRegFace.setOnClickListener {
            viewModel.onClickBtnStartRegFace()
        }
    }

    private fun setPrivateAgree(binding: RegFaceActivityBinding) {
        binding.privateAgree.setOnClickListener {
            binding.cbPrivateAgree.isChecked = !binding.cbPrivateAgree.isChecked
            updateCbAll(binding)
        }

        binding.btnLinkPrivateDesc.setOnClickListener {
            UIUtil.startActivityForWebView(
                this, WebLinkManager.getBy("privacy"), null
            )
        }
    }

    private fun setUseAgree(binding: RegFaceActivityBinding) {
        binding.useAgree.setOnClickListener {
            binding.cbUseAgree.isChecked = !binding.cbUseAgree.isChecked
            updateCbAll(binding)
        }

        binding.btnLinkUseDesc.setOnClickListener {
            UIUtil.startActivityForWebView(
                this, WebLinkManager.getBy("clause"), null
            )
        }
    }

    /**
     * Keeps the all-agree box equal to the AND of both boxes. Example: private checked, use
     * unchecked gives allChecked false, so the flag is set and the all box is cleared. The
     * listener then records agreeAll false and returns without touching the private box.
     */
    private fun updateCbAll(binding: RegFaceActivityBinding) {
        val allChecked = binding.cbPrivateAgree.isChecked && binding.cbUseAgree.isChecked

        if (!allChecked) {
            skipAllAgreeCheckedChangeListener.set(true)
        }
        binding.cbAllAgree.isChecked = allChecked
    }

    private fun setAllAgreeCb(binding: RegFaceActivityBinding) {
        // The row click sets both boxes directly. The checked-change listener on cbAllAgree also
        // fires for the toggle and sets them to the same value again.
        binding.allAgree.setOnClickListener {
            binding.cbAllAgree.isChecked = !binding.cbAllAgree.isChecked
            if (binding.cbAllAgree.isChecked) {
                binding.cbUseAgree.isChecked = true
                binding.cbPrivateAgree.isChecked = true
            } else {
                binding.cbUseAgree.isChecked = false
                binding.cbPrivateAgree.isChecked = false
            }
        }

        // agreeAll is written before the skip check, so the view model always sees the box's
        // current state, even when cascading is suppressed.
        binding.cbAllAgree.setOnCheckedChangeListener { _, checked ->
            viewModel.agreeAll = checked
            if (skipAllAgreeCheckedChangeListener.getAndSet(false)) {
                return@setOnCheckedChangeListener
            }
            binding.cbUseAgree.isChecked = checked
            binding.cbPrivateAgree.isChecked = checked
        }
    }

    private fun setSkipBtn(binding: RegFaceActivityBinding) {
        binding.skip.setOnClickListener {
            moveNextActivity()
        }
    }

    private fun setStateObserve(binding: RegFaceActivityBinding) {
        //status 변경 observe
        viewModel.stateChangeEvent.observe(this) { state ->
            binding.progress.visibility = View.GONE
            // Lets the when skip states it does not list; those states only hide the progress bar
            // above.
            @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
            when (state) {
                is NeedAgreeToUse, NeedAgreeToPrivate -> showNeedAgreeToast()
                is SelectPhoto -> showSelectPhoto()
                is PhotoSelected -> onPhotoSelected(binding)
                is UploadError -> {}
                is Done -> {
                    showToast(R.string.card_menu_face_info_reg)
                    // RESULT_OK is set before finish() so the caller receives it.
                    setResult(RESULT_OK)
                    moveNextActivity()
                }
            }
        }

        // Each listed code shows its own toast and returns early. Any other code falls through the
        // empty else to the generic toast at the end.
        viewModel.showError.observe(this) {
            when (it) {
                FaceRegApiResultCode.ALREADY_REGISTER -> {
                    showToast(R.string.face_checkin_same_face)
                    return@observe
                }
                FaceRegApiResultCode.SAME_FACE_ALREADY_REGISTERED -> {
                    showToast(R.string.face_checkin_already_exist)
                    return@observe
                }
                FaceRegApiResultCode.TOO_MANY_FACE -> {
                    showToast(R.string.face_checkin_multiple_face)
                    return@observe
                }
                FaceRegApiResultCode.INVALID_IMAGE_FILE -> {
                    showToast(R.string.face_checkin_multiple_face)
                    return@observe
                }
                FaceRegApiResultCode.NOT_FOUND_FACE -> {
                    showToast(R.string.face_checkin_no_face)
                    return@observe
                }
                else -> {
                }
            }
            showToast(R.string.face_checkin_unkwown_error)
        }
    }

    /**
     * From settings this only closes the screen. From any other caller it opens
     * SignupCompletionActivity first, then closes this one.
     */
    private fun moveNextActivity() {
        if(parentViewClass != Fragment_Setting_::class.simpleName) {
            UIUtil.startActivity(this, Intent(this, SignupCompletionActivity::class.java))
        }
        finish()
    }

    private fun onPhotoSelected(binding: RegFaceActivityBinding) {
        // The upload is started before the progress is shown; the state observer hides the
        // progress again on the next state the view model emits.
        viewModel.uploadPhoto()
        showProgress(binding)
    }

    private fun showSelectPhoto() {
        val dialog = BottomSheetDialog(this)

        BottomSheetBinding.inflate(layoutInflater).run {
            pick.setOnClickListener {
                dialog.cancel()

                // Asks any app that can open a single image. The result comes back to
                // onActivityResult under the Picker ordinal.
                val photoPickerIntent = Intent(Intent.ACTION_GET_CONTENT)
                photoPickerIntent.type = "image/*"
                photoPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE)
                val chooser = Intent.createChooser(
                    photoPickerIntent,
                    getString(R.string.choose_photo_from_album)
                )
                // Request codes are enum ordinals, so onActivityResult and
                // onRequestPermissionsResult must compare against the same ordinals.
                startActivityForResult(chooser, RequestCode.Picker.ordinal)
            }

            capture.setOnClickListener {
                dialog.cancel()
                // The sheet is cancelled before permission checks so it does not stay over the
                // camera or the settings screen.
                doCapture()
            }

            dialog.setContentView(root)
        }
        dialog.show()
    }

    private fun showProgress(binding: RegFaceActivityBinding) {
        binding.progress.visibility = View.VISIBLE
        binding.txtUploadImage.visibility = View.VISIBLE
    }

    private fun showNeedAgreeToast() {
        showToast(getString(R.string.join_request_agree))
    }

    private fun showToast(s: String) {
        Toast.makeText(this, s, Toast.LENGTH_LONG).show()
    }

    private fun showToast(@StringRes stringRes: Int) {
        Toast.makeText(this, stringRes, Toast.LENGTH_LONG).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so the state stays as it was and no photo is
        // uploaded.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode.Capture.ordinal) {
                // The file path was stored in the view model by requestCapture; if it is null,
                // nothing is emitted.
                viewModel.extraOutputFile?.let {
                    // Set with value because this callback runs on the main thread.
                    viewModel.stateChangeEvent.value = PhotoSelected(it.toUri())
                }
            } else if (requestCode == RequestCode.Picker.ordinal) {
                data?.let {
                    it.data?.let { uri ->
                        this.lifecycleScope.launch(Dispatchers.IO) {
                            // Copy the picked image into the cache directory
                            val timestamp =
                                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
                            // Names have one-second resolution, so two picks within the same
                            // second write to the same cache file.
                            val imageFileName = "$timestamp.jpg"
                            val file = File(cacheDir, imageFileName)
                            // The picked content is read through the content resolver on the IO
                            // dispatcher and copied to a local file, so the upload works from a
                            // file URI.
                            val parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r")
                            val fileDescriptor = parcelFileDescriptor?.fileDescriptor
                            try {
                                copyFromTo(
                                    FileInputStream(fileDescriptor), FileOutputStream(file)
                                )
                            } catch (e: IOException) {
                                // On a copy failure no state is posted and the screen stays as it
                                // was.
                                return@launch
                            } finally {
                                parcelFileDescriptor?.close()
                            }

                            // postValue is needed here because this coroutine runs on an IO
                            // thread, not the main thread.
                            viewModel.stateChangeEvent.postValue(PhotoSelected(file.toUri()))
                        }
                    }
                }
            }
        }
    }

    
    /**
     * Streams bytes in 8 KB chunks until read returns -1. The nested use blocks close the output
     * and then the input, even when read or write throws.
     */
    internal fun copyFromTo(inputStream: InputStream, outputStream: OutputStream) {
        val buf = ByteArray(8192)
        inputStream.use {
            outputStream.use {
                while (true) {
                    val c = inputStream.read(buf)
                    if (c == -1) {
                        break
                    }

                    outputStream.write(buf, 0, c)
                }
            }
        }
    }

    private fun doCapture() {
        val mustRequiredPermissions = getMustRequiredPermissions()

        // If any permission needs a rationale, the user is sent to this app's settings page
        // instead of being asked again.
        if (shouldShowRequestPermissionRationale(mustRequiredPermissions)) {
            Toast.makeText(this, "Please allow permissions", Toast.LENGTH_SHORT).show()
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            ).setData(Uri.parse("package:$packageName"))
            startActivity(intent)
        } else {
            val notgranted = getNotGrantedPermissions(mustRequiredPermissions)
            if (notgranted.isNotEmpty()) {
                // Requests the whole required list, not only the missing entries. The answer comes
                // back in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(
                    this, mustRequiredPermissions, RequestCode.CapturePermissions.ordinal
                )
            } else {
                requestCapture()
            }
        }
    }

    /*
       카메라 권한 요청 콜백
   */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission must be granted. An empty result array, which occurs when the request
        // is interrupted, counts as refusal.
        val result =
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (requestCode == RequestCode.CapturePermissions.ordinal && result) {
            requestCapture()
        }
    }

    /*
        권한 허가가 다 이뤄지지 않았다면 허가를 얻어야할 상황인지 확인하는 함수
    */
    private fun shouldShowRequestPermissionRationale(permissionList: Array<String>): Boolean {
        // Returns true at the first permission that needs a rationale. It returns false for an
        // empty list.
        permissionList.forEach {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, it
                )
            ) {
                return true
            }
        }
        return false
    }

    /*
        카메라 app 띄우기
   */
    private fun requestCapture() {
        //권한이 있을 때.
        //카메라 intent 생성.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With no camera app available, nothing starts and the user gets no message.
        if (intent.resolveActivity(packageManager) != null) {
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            val imageFileName = "$timestamp.jpg"
            val file = File(cacheDir, imageFileName)
            // getUriForFile needs a provider registered under this authority whose paths include
            // cacheDir; otherwise it throws.
            val uri = FileProvider.getUriForFile(
                this, "com.example.imageeditor.fileprovider", file
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            startActivityForResult(intent, RequestCode.Capture.ordinal)

            // Kept in the view model, which survives configuration changes, so onActivityResult
            // can still find the output file after the activity is recreated.
            viewModel.extraOutputFile = file

        }
    }

    /*
        필요한 권한 중 거부 상태인 권한을 반환
     */
    private fun getNotGrantedPermissions(permissionList: Array<String>): ArrayList<String> {
        val result = arrayListOf<String>()
        // Below API 23, permissions are granted at install, so the list stays empty and capture
        // proceeds directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionList.forEach {
                if (ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED) {
                    result.add(it)
                }
            }
        }
        return result
    }

    private fun getMustRequiredPermissions(): Array<String> {
        // Up to API 28, storage write permission is required together with the camera; later
        // versions need the camera only.
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
            )
        } else {
            arrayOf(Manifest.permission.CAMERA)
        }
    }
}
