package com.jalrenix.v3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 페이지 표시 뷰 (레이아웃에만 놓이고, 코드에서 쓰는 기능은 없음)
 */
public class ExtensiblePageIndicator extends View {

    public ExtensiblePageIndicator(Context context) {
        super(context);
    }

    public ExtensiblePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
