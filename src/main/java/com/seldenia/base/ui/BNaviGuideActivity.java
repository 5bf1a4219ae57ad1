/*
 * Full-screen host for bike navigation driven by the BikeNavigateHelper singleton. onCreate hides
 * the title and action bar and lets the helper build the content view. It then registers a status
 * listener that only logs exit and a TTS player that only logs speech and returns 0, starts
 * navigation, and finally attaches a route guidance listener whose callbacks are all empty.
 * Lifecycle hooks forward resume and quit to the helper and report sessions to MobclickAgent.
 */
package com.seldenia.base.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mapapi.bikenavi.BikeNavigateHelper;
import com.baidu.mapapi.bikenavi.adapter.IBNaviStatusListener;
import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener;
import com.baidu.mapapi.bikenavi.adapter.IBTTSPlayer;
import com.baidu.mapapi.bikenavi.model.BikeRouteDetailInfo;
import com.baidu.mapapi.bikenavi.model.IBRouteIconInfo;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;
import com.blankj.utilcode.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

public class BNaviGuideActivity extends AppCompatActivity {

	private static final String TAG = BNaviGuideActivity.class.getSimpleName();
	private BikeNavigateHelper mNaviHelper;
	BikeNaviLaunchParam param;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// quit ends the navigation session; mNaviHelper is assigned in onCreate, which always runs
		// before onDestroy.
		mNaviHelper.quit();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The helper resumes after analytics each time the screen returns to the foreground,
		// including right after onCreate.
		mNaviHelper.resume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before any content view is set, so it comes before
		// the helper builds its view below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}

		mNaviHelper = BikeNavigateHelper.getInstance();

		// The helper builds the navigation view for this activity; if it returns null, no content
		// view is set and setup continues.
		View view = mNaviHelper.onCreate(BNaviGuideActivity.this);
		if (view != null) {
			setContentView(view);
		}

		mNaviHelper.setBikeNaviStatusListener(new IBNaviStatusListener() {
			@Override
			public void onNaviExit() {
				Log.d(TAG, "onNaviExit");
			}
		});

		mNaviHelper.setTTsPlayer(new IBTTSPlayer() {
			@Override
			public int playTTSText(String speech, boolean ttsOtherResult) {
				LogUtils.d("tts playTTSText ", speech);
				return 0;
			}
		});
		//启动骑行导航
		mNaviHelper.startBikeNavi(BNaviGuideActivity.this);

		// Attached after navigation starts; every callback body is empty, so guidance events are
		// received and ignored.
		mNaviHelper.setRouteGuidanceListener(BNaviGuideActivity.this, new IBRouteGuidanceListener() {
			@Override
			public void onRouteGuideIconUpdate(Drawable drawable) {

			}

			@Override
			public void onRouteGuideKind(RouteGuideKind routeGuideKind) {

			}

			@Override
			public void onRoadGuideTextUpdate(CharSequence charSequence, CharSequence charSequence1) {

			}

			@Override
			public void onRemainDistanceUpdate(CharSequence charSequence) {

			}

			@Override
			public void onRemainTimeUpdate(CharSequence charSequence) {

			}

			@Override
			public void onGpsStatusChange(CharSequence charSequence, Drawable drawable) {

			}

			@Override
			public void onRouteFarAway(CharSequence charSequence, Drawable drawable) {

			}

			@Override
			public void onRoutePlanYawing(CharSequence charSequence, Drawable drawable) {

			}

			@Override
			public void onReRouteComplete() {

			}

			@Override
			public void onArriveDest() {

			}

			@Override
			public void onGetRouteDetailInfo(BikeRouteDetailInfo bikeRouteDetailInfo) {

			}

			@Override
			public void onVibrate() {

			}

			@Override
			public void onRouteGuideIconInfoUpdate(IBRouteIconInfo iBRouteIconInfo) {

			}
		});


	}
}
