package com.jalrenix.v3.util.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.jalrenix.v3.util.dao.MachineItem;
import com.jalrenix.v3.util.ui.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 매장의 머신 아이콘 줄
 */
public class InfoWindowMachineListView {

    /**
     * 머신마다 size x size 아이콘을 layout 에 (오른쪽 3dp 간격) 넣고, 머신 목록과 같은 순서의 목록으로 돌려준다.
     * 아이콘은 처음에 숨겨 두고, 매장마다 호출한 쪽이 보이기를 정한다.
     */
    public static List<ImageView> createMachineListView(Context context, List<MachineItem> machines, LinearLayout layout, int size) {
        if (machines == null) return null; // no machine list synced yet: the callers show no icons
        List<ImageView> list = new ArrayList<>();
        for (MachineItem machine : machines) {
            ImageView icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.FIT_START);
            icon.setVisibility(ImageView.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(0, 0, UIUtil.DpToPixel(context, 3f), 0);
            layout.addView(icon, params);
            Glide.with(context).load(machine.icon).into(icon);
            list.add(icon);
        }
        return list;
    }
}
