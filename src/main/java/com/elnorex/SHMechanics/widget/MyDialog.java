package com.elnorex.SHMechanics.widget;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elnorex.SHMechanics.util.ToastUtil;

/**
 * Offers to navigate to a place: the choice opens a map app at the coordinates through a geo: link.
 */
public class MyDialog {
    private final Context context;

    public MyDialog(Context context) {
        this.context = context;
    }

    public void show(final String latitude, final String longitude) {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"地图导航"}, (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude
                            + "?q=" + latitude + "," + longitude));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.shortShow("没有可用的地图应用");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
