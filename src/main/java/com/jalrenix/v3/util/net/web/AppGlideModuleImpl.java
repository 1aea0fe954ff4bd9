package com.jalrenix.v3.util.net.web;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide 의 앱 모듈: Glide 컴파일러가 이 패키지에 GlideApp 을 만든다.
 */
@GlideModule
public final class AppGlideModuleImpl extends AppGlideModule {
}
