package com.jalrenix.v3.apis

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * The file as a form-data part named [name] (file name kept, image/jpeg).
 */
fun File.createProgressMultipartBody(name: String): MultipartBody.Part =
    MultipartBody.Part.createFormData(name, this.name, RequestBody.create(MediaType.parse("image/jpeg"), this))
