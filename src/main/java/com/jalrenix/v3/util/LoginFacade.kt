package com.jalrenix.v3.util

// Activity 사용 예:
//   val facade: LoginFacade = LoginFacadeImpl(context)
//   val cSeq = facade.cSeq
interface LoginFacade {
    /**
     * Both IDs are non-null strings by type, so implementations must never return null.
     */
    val cSeq: String
    val mSeq: String
}
