package com.jalrenix.v3.util.security;

import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 링크로 전달된 값 풀기
 */
public class SecUtil {

    /** 링크의 값 (%XX 가 섞인 Base64, UTF-8) 을 푼다. 풀 수 없으면 null */
    public static String getDecodedString(String encoded) {
        try {
            return new String(Base64.decode(Uri.decode(encoded), Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
