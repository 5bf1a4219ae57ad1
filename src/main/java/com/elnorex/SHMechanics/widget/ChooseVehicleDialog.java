/*
 * Lists the user's bound vehicles in a RecyclerView and reports the last one tapped when the sure
 * button is pressed. Each item tap from VehicleAdapter stores the clicked UserBindDataPO in the
 * public userBindData field and rebinds the list. Tapping tv_sure passes that field to
 * OnButtonClickListener.sure, so sure receives null if no item was tapped first. The dialog fills
 * the screen width, sits centered and cancels on an outside tap.
 */
package com.elnorex.SHMechanics.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.model.beanpo.UserBindDataPO;
import com.elnorex.SHMechanics.ui.adapter.VehicleAdapter;

import java.util.List;

public class ChooseVehicleDialog extends Dialog implements View.OnClickListener {

    public ChooseVehicleDialog(Context context, List<UserBindDataPO> bindDatas) {
        super(context, R.style.photoDialog);
        setContentView(R.layout.layout_choose_vehicle);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);

        setCanceledOnTouchOutside(true);

        // Declared final so the anonymous item listener below can call notifyDataSetChanged on it.
        final VehicleAdapter vehicleAdapter = new VehicleAdapter(context, bindDatas);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(vehicleAdapter);

        vehicleAdapter.setOnItemClickListener(new VehicleAdapter.OnItemClickListener() {
            @Override
            public void clickView(UserBindDataPO clickedData) {
                // Every row is rebound on each tap, not only the one that was clicked.
                vehicleAdapter.notifyDataSetChanged();
                userBindData = clickedData;
                // getMobile is called on the tapped item, so this line needs clickedData to be
                // non-null.
                Log.i("tttt", userBindData.getMobile());
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    /**
     * Starts null and holds the most recent tap; dismissing the dialog does not reset it.
     */
    public UserBindDataPO userBindData;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // A listener must be set before tv_sure is tapped, and the dialog stays open after
                // sure returns.
                onButtonClickListener.sure(userBindData);
                break;
            default:
                break;
        }
    }


    public interface OnButtonClickListener {
        void sure(UserBindDataPO userBindData);
    }

    private OnButtonClickListener onButtonClickListener;


    public OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

}
