// Stand-in for Kakao SDK v2's user model (com.kakao.sdk.user.model; not served by any registry here):
// the account that UserApiClient.me answers.
package com.kakao.sdk.user.model

class User(val id: Long?, val kakaoAccount: Account?)

class Account(val email: String?)
