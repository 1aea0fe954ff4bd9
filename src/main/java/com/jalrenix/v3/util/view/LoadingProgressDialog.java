package com.jalrenix.v3.util.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 로딩 대화상자 (제목 없음; 내용은 호출하는 쪽에서 setContentView)
 */
public class LoadingProgressDialog extends Dialog {

    public LoadingProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
