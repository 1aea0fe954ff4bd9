/*
 * Runs the face registration flow. Pressing start emits NeedAgreeToUse or SelectPhoto, depending
 * on agreeAll. Once the state holds a PhotoSelected, uploadPhoto sends that file under the login's
 * cSeq. An OK upload chains into registerFaceInfo, which records mSeq and cSeq and then emits
 * Done. Any other result code is emitted through showError, and the state moves to UploadError.
 * setLoginFacade must run before uploadPhoto or registerFaceInfo, because loginFacade is lateinit.
 */
package com.jalrenix.v3.join.face

import androidx.core.net.toFile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrenix.v3.apis.ServiceFactory
import com.jalrenix.v3.apis.repository.AlcheraRepository
import com.jalrenix.v3.apis.repository.FaceRegApiResultCode
import com.jalrenix.v3.apis.repository.FaceRegRepository
import com.jalrenix.v3.util.LoginFacade
import com.jalrenix.v3.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.io.File

class RegisterFaceViewModel : ViewModel() {
    /**
     * Only when this is true does onClickBtnStartRegFace advance to SelectPhoto.
     */
    var agreeAll: Boolean = false
    var extraOutputFile: File? = null

    private lateinit var loginFacade: LoginFacade

    /**
     * Carries the screen state, and uploadPhoto reads its current value back to find the chosen
     * photo.
     */
    val stateChangeEvent = SingleLiveEvent<RegisterFaceState>()
    val showError = SingleLiveEvent<FaceRegApiResultCode>()
    private val repository = AlcheraRepository(ServiceFactory.getFaceApi())

    fun setLoginFacade(loginFacade: LoginFacade) {
        this.loginFacade = loginFacade
    }

    fun onClickBtnStartRegFace() {
        stateChangeEvent.value = if (!agreeAll) {
            NeedAgreeToUse
        } else {
            SelectPhoto
        }
    }

    fun uploadPhoto() {
        // An empty cSeq is reported as INVALID_UID and no request is made.
        when (val uid = loginFacade.cSeq) {
            "" -> {
                showError.value = FaceRegApiResultCode.INVALID_UID
            }
            else -> viewModelScope.launch {
                // If the current state is not PhotoSelected, photoUri is null and nothing is
                // uploaded or emitted.
                val photoUri = (stateChangeEvent.value as? PhotoSelected)?.uri
                photoUri?.let {
                    // toFile accepts only a file-scheme URI.
                    repository.registerFace(uid, photoUri.toFile())
                        .flowOn(Dispatchers.IO)
                        .catch {
                            // Upload exceptions are logged, shown to the user, then the flow
                            // returns to UploadError.
                            it.printStackTrace()
                            showError.value = FaceRegApiResultCode.UNKNOWN_ERROR
                            actionRetrySelect()
                        }
                        .collect { result ->
                            val type = FaceRegApiResultCode.getType(result.result?.code)
                            // OK is not shown to the user; every other code is shown, then handled
                            // by the when below.
                            if (type != FaceRegApiResultCode.OK) {
                                showError.value = type
                            }
                            when (type) {
                                FaceRegApiResultCode.OK -> {
                                    registerFaceInfo()
                                }
                                else -> {
                                    actionRetrySelect()
                                }
                            }
                        }
                }
            }
        }
    }

    internal fun actionDone() {
        stateChangeEvent.value = Done
    }

    internal fun actionRetrySelect() {
        stateChangeEvent.value = UploadError
    }

    /**
     * uploadPhoto calls this after an OK upload; a failure here shows UNKNOWN_ERROR but leaves the
     * state unchanged.
     */
    internal fun registerFaceInfo() {
        val cSeq = loginFacade.cSeq
        val mSeq = loginFacade.mSeq

        viewModelScope.launch {
            val api = ServiceFactory.getFaceRegApi()
            FaceRegRepository(api).registerFaceInfo(mSeq, cSeq)
                .flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    showError.value = FaceRegApiResultCode.UNKNOWN_ERROR
                }
                .collect {
                    // Each emitted item sets Done without inspecting its content.
                    actionDone()
                }
        }
    }

    private fun actionDeleteAndRetrySelect(uid: String) {
        viewModelScope.launch {
            repository.delete(uid)
                .flowOn(Dispatchers.IO)
                .catch {
                    stateChangeEvent.value = UploadError
                }
                .collect {
                    stateChangeEvent.value = UploadError
                }
        }
    }
}
