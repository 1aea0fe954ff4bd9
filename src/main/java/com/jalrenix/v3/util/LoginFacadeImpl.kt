/*
 * Reads cSeq and mSeq from UserInfo with the held context on every access, caching nothing.
 */
package com.jalrenix.v3.util

import android.content.Context
import com.jalrenix.v3.util.net.api.bean.UserInfo

class LoginFacadeImpl(val context: Context) : LoginFacade {

    override val cSeq: String get() = UserInfo.getCSeq(context)
    override val mSeq: String get() = UserInfo.getMSeq(context)
}
