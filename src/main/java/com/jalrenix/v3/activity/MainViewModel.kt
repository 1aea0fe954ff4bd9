/*
 * Tracks whether the user's face is registered and sets up the messaging user. checkFaceRegistered
 * collects the lookup flow, keeps the returned cSeq in registeredCSeqState and moves
 * checkFaceEvent between Loading, Exist and NotExist. deleteFaceInfo reads that stored cSeq, so a
 * lookup that returned one must come first. Deletion goes through AlcheraRepository and then, only
 * on an OK code, through FaceRegRepository, ending with NotExist and the caller's callback. A
 * failure in any of these flows is printed and reported as UNKNOWN_ERROR through showError.
 */
package com.jalrenix.v3.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrenix.v3.apis.ServiceFactory
import com.jalrenix.v3.apis.repository.AlcheraRepository
import com.jalrenix.v3.apis.repository.FaceRegApiResultCode
import com.jalrenix.v3.apis.repository.FaceRegRepository
import com.jalrenix.v3.apis.repository.SendbirdRepository
import com.jalrenix.v3.join.face.CheckFaceState
import com.jalrenix.v3.join.face.Exist
import com.jalrenix.v3.join.face.Loading
import com.jalrenix.v3.join.face.NotExist
import com.jalrenix.v3.util.SingleLiveEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {

    private val alcheraRepository = AlcheraRepository(ServiceFactory.getFaceApi())
    private val faceRegRepository = FaceRegRepository(ServiceFactory.getFaceRegApi())
    private val sendbirdRepository = SendbirdRepository(ServiceFactory.getSendbirdApi())

    val checkFaceEvent = SingleLiveEvent<CheckFaceState>()
    val showError = SingleLiveEvent<FaceRegApiResultCode>()

    /**
     * Holds the cSeq from the latest lookup; it stays null until a lookup emits one and is set
     * back to null when a lookup emits null.
     */
    private val registeredCSeqState = MutableStateFlow<String?>(null)

    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
    }

    fun checkFaceRegistered(mSeq: String, cSeq: String) {
        checkFaceEvent.value = Loading

        viewModelScope.launch {
            faceRegRepository.getFaceInfoExisted(mSeq, cSeq)
                .flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    showError.value = FaceRegApiResultCode.UNKNOWN_ERROR
                }
                .collect {
                    registeredCSeqState.value = it
                    // Comparing with the current event keeps repeated emissions of the same result
                    // from posting again; Loading followed by a non-null value posts Exist once.
                    if (it != null && checkFaceEvent.value != Exist) {
                        actionExist()
                    } else if (it == null && checkFaceEvent.value != NotExist) {
                        actionNotExist()
                    }
                }
        }
    }

    fun deleteFaceInfo(mSeq: String, callback: CompleteExecutionCallback) {
        checkFaceEvent.value = Loading

        // If no cSeq is stored, no delete request is made and only the error is posted.
        registeredCSeqState.value?.run {
            viewModelScope.launch {
                // this@run is the stored cSeq as it was when deleteFaceInfo was called.
                this@MainViewModel.deleteFaceInfoFromAlchera(mSeq, this@run, callback)
            }
        } ?: run {
            showError.value = FaceRegApiResultCode.UNKNOWN_ERROR
        }
    }

    private suspend fun deleteFaceInfoFromAlchera(
        mSeq: String,
        cSeq: String,
        callback: CompleteExecutionCallback
    ) {
        alcheraRepository.delete(cSeq)
            .flowOn(Dispatchers.IO)
            .catch {
                it.printStackTrace()
                showError.value = FaceRegApiResultCode.UNKNOWN_ERROR
            }
            .collect {
                // The response code is mapped to the enum, and any code other than OK is shown as
                // an error and ends the chain before the server delete.
                val resultCode = FaceRegApiResultCode.getType(it.result?.code)
                if (resultCode != FaceRegApiResultCode.OK) {
                    showError.value = resultCode
                } else {
                    deleteFaceInfoFromServer(mSeq, cSeq, callback)
                }
            }
    }

    private suspend fun deleteFaceInfoFromServer(
        mSeq: String,
        cSeq: String,
        callback: CompleteExecutionCallback
    ) {
        faceRegRepository.deleteFaceInfo(mSeq, cSeq)
            .flowOn(Dispatchers.IO)
            .catch {
                it.printStackTrace()
                showError.value = FaceRegApiResultCode.UNKNOWN_ERROR
            }
            .collect {
                // State flips to NotExist before the callback runs, so the caller sees the updated
                // event.
                actionNotExist()
                callback.complete()
            }
    }

    fun initializeSendbird(
        userId: String,
        imageUrl: String,
        nickName: String,
        classLabel: String,
        deviceToken: String
    ) {
        // Runs on the IO dispatcher, and the handler prints any failure; if createUser throws, the
        // block ends and registerToken is not called.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            sendbirdRepository.createUser(userId, imageUrl, nickName, classLabel)
            sendbirdRepository.registerToken(userId, deviceToken)
        }
    }

    fun actionExist() {
        checkFaceEvent.value = Exist
    }

    fun actionNotExist() {
        checkFaceEvent.value = NotExist
    }

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface CompleteExecutionCallback {
        fun complete()
    }
}
