// Stand-in for Kakao SDK v2's OAuthToken (not served by any registry here): the token a stand-in login issues.
package com.kakao.sdk.auth.model

class OAuthToken
