/*
 * Maps the numeric result codes of the face registration server to named entries, each holding the
 * server's message and a Korean explanation. getType compares against each entry's code, not its
 * position, so the entries can stay out of numeric order.
 */
package com.jalrenix.v3.apis.repository

enum class FaceRegApiResultCode(val code: Int, val msg: String, val explain: String) {

    OK(0, "Success", "성공"),
    ALREADY_REGISTER(4, "Same user already exists.", "같은 uid로 등록된 정보가 이미 있습니다."),
    INVALID_IMAGE_FILE(2, "Request image file is empty.", "요청 이미지가 빈 파일입니다."),
    NOT_FOUND_FACE(7, "Cannot find face in request image.", "요청한 이미지에서 얼굴을 찾을 수 없습니다."),
    TOO_MANY_FACE(8, "More than one face in request image.", "Please request with one face. 요청한 이미지에서 얼굴이 하나보다 더 검출되었습니다."),
    INVALID_HEADER(1, "Request header is invalid. Please check your request header.", "요청 header가 정상적이지 않습니다."),
    INVALID_APIKEY(3, "Unusable api key.", "API키 오류"),
    INVALID_UID(5, "Uid does not exist.", "요청한 uid가 존재하지 않습니다."),
    SERVER_ERROR_FACE_DETECT(9, "Inference Server error.", "내부 얼굴 추론 서버가 정상 동작하지 않습니다."),
    SERVER_ERROR_DB(10, "Database error.", "내부 데이터베이스가 정상 동작하지 않습니다."),
    SERVER_ERROR_QUEUE(11, "MQ error.", "내부 메세징 큐가 정상 동작하지 않습니다."),

    SAME_FACE_ALREADY_REGISTERED(12, "Same face already exists.", "요청한 이미지와 같은 얼굴이 이미 저장되어 있습니다."),
    UNKNOWN_ERROR(99, "Unknown error.", "알수 없는 에러가 발생했습니다.");

    companion object {
        /**
         * A null or unmatched code gives UNKNOWN_ERROR: getType(7) is NOT_FOUND_FACE, while
         * getType(6) and getType(null) are both UNKNOWN_ERROR.
         */
        fun getType(code: Int?): FaceRegApiResultCode = when (code) {
            null -> UNKNOWN_ERROR
            else -> {
                var type = UNKNOWN_ERROR
                FaceRegApiResultCode.values().forEach {
                    if (it.code == code) {
                        type = it
                        // return@forEach only ends this lambda call and the loop goes on, but
                        // every code is unique, so type keeps the match.
                        return@forEach
                    }
                }
                type
            }
        }
    }


}
