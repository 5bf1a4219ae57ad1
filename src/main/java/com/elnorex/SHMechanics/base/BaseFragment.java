/*
 * Fragment base for screens with a presenter, with three extras: an account listener fed by local
 * broadcasts, a hidden list footer, and a location permission request. onViewCreated fixes the
 * order: bind views, inject, attach the presenter, then initEventAndData. onDestroyView undoes, in
 * turn, the receiver registration, the presenter and the bindings. The receiver is registered when
 * a first listener is set, and permission answers return through onRequestPermissionsResult to
 * persuccess.
 */
package com.elnorex.SHMechanics.base;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.dagger.component.DaggerFragmentComponent;
import com.elnorex.SHMechanics.dagger.component.FragmentComponent;
import com.elnorex.SHMechanics.dagger.module.FragmentModule;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the fragments with a presenter: inflates the layout, binds its views, has Dagger inject
 * mPresenter, attaches it before initEventAndData and detaches it when the view goes away.
 */
public abstract class BaseFragment<T extends BasePresenter> extends SupportFragment implements BaseView {
    /**
     * Request code that ties the permission answer back to insertDummyContactWrapper; other codes
     * are ignored here.
     */
    private static final int REQUEST_LOCATION = 124;
    /**
     * Fine and coarse location, asked for together.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    @Inject
    protected T mPresenter;
    protected View mView;
    protected Activity mActivity;
    protected Context mContext;
    /**
     * Footer built by initRecycleView; null until that runs.
     */
    protected View feetView;
    protected TextView titleTv;
    private Unbinder mUnBinder;
    /**
     * A non-null value means accountReceiver is registered; onDestroyView uses this to decide
     * whether to unregister.
     */
    private OnClickListener onClickListener;

    /**
     * Told when the user has signed in (broadcast_switch_complete) or out (broadcast_login_out).
     */
    public interface OnClickListener {
        void onComplete();

        void onLoginOutSuccess();
    }

    /**
     * Only the two actions added in setOnClickListener reach it, so any action other than
     * broadcast_login_out is broadcast_switch_complete.
     */
    private final BroadcastReceiver accountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Covers a receiver still registered after the listener was set to null.
            if (onClickListener == null) {
                return;
            }
            if ("broadcast_login_out".equals(intent.getAction())) {
                onClickListener.onLoginOutSuccess();
            } else {
                onClickListener.onComplete();
            }
        }
    };

    protected void setOnClickListener(OnClickListener onClickListener) {
        // Registers only when no listener is held, so swapping one listener for another keeps a
        // single registration; getActivity must be non-null, so the fragment has to be attached.
        if (this.onClickListener == null) {
            IntentFilter filter = new IntentFilter("broadcast_switch_complete");
            filter.addAction("broadcast_login_out");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(accountReceiver, filter);
        }
        this.onClickListener = onClickListener;
    }

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
        mContext = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so initInject and initEventAndData see bound views.
        mUnBinder = ButterKnife.bind(this, view);
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Runs last, with views bound and the presenter attached.
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only when registered, and clears the listener so a recreated view starts
        // without one.
        if (onClickListener != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(accountReceiver);
            onClickListener = null;
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Nulling mUnBinder keeps a second onDestroyView from unbinding again, which the binding
        // would reject with IllegalStateException.
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
    }

    /**
     * A new component on each call, parented on the app graph, for subclasses' initInject.
     */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    protected void initRecycleView(SuperRecyclerView recyclerView) {
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        // Inflated against the list for its layout params but not attached to it; it starts
        // hidden.
        feetView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_more, recyclerView, false);
        feetView.setVisibility(View.GONE);
    }

    /**
     * Asks for the location permissions; persuccess runs once they are granted.
     */
    protected void insertDummyContactWrapper() {
        // Collects only the permissions not yet granted, so only those are requested.
        List<String> missing = new ArrayList<>();
        for (String p : LOCATION) {
            if (getActivity().checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        // With both granted, persuccess runs at once; with only coarse missing, just coarse is
        // requested.
        if (missing.isEmpty()) {
            persuccess();
        } else {
            requestPermissions(missing.toArray(new String[0]), REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers for other request codes are left to the super call.
        if (requestCode != REQUEST_LOCATION) {
            return;
        }
        // Any denied permission ends here without calling persuccess.
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        persuccess();
    }

    /**
     * Runs when the location permissions are held.
     */
    protected void persuccess() {
    }

    @Override
    public void userNightMode(boolean nightMode) {
    }

    /**
     * Must inject this fragment through getFragmentComponent's component, or mPresenter stays
     * null.
     */
    protected abstract void initInject();

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    protected int setTitleRes() {
        return 0;
    }
}
