/*
 * Full-screen host for walking navigation driven by the WalkNavigateHelper singleton. onCreate
 * hides the title and action bar and asks the helper for its view; an exception there is printed
 * and setup continues. It registers a status listener that hands mode switches back to the helper
 * and a TTS player that only logs. It then starts navigation, logs whether it started, and
 * attaches a guidance listener that logs text, distance, time, GPS, off-route and yaw updates.
 * Lifecycle hooks forward resume, pause and quit to the helper alongside MobclickAgent. A
 * permission result for request code 3001 either shows a camera-permission toast or starts the
 * camera-backed map view.
 */
package com.seldenia.base.ui;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mapapi.walknavi.WalkNavigateHelper;
import com.baidu.mapapi.walknavi.adapter.IWNaviStatusListener;
import com.baidu.mapapi.walknavi.adapter.IWRouteGuidanceListener;
import com.baidu.mapapi.walknavi.adapter.IWTTSPlayer;
import com.baidu.mapapi.walknavi.model.IWRouteIconInfo;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;
import com.baidu.platform.comapi.walknavi.WalkNaviModeSwitchListener;
import com.umeng.analytics.MobclickAgent;

public class WNaviGuideActivity extends AppCompatActivity {

	private static final String TAG = WNaviGuideActivity.class.getSimpleName();
	private WalkNavigateHelper mNaviHelper;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// quit ends the walking navigation session when the activity is destroyed.
		mNaviHelper.quit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The helper is resumed and paused together with the activity, so navigation follows the
		// foreground state.
		mNaviHelper.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		mNaviHelper.pause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
		mNaviHelper = WalkNavigateHelper.getInstance();
		// A failure while the SDK builds its view is printed and swallowed; the listeners and the
		// start call below still run on the helper.
		try {
			View view = mNaviHelper.onCreate(WNaviGuideActivity.this);
			if (view != null) {
				setContentView(view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//设置状态监听
		mNaviHelper.setWalkNaviStatusListener(new IWNaviStatusListener() {
			@Override
			public void onWalkNaviModeChange(int i, WalkNaviModeSwitchListener walkNaviModeSwitchListener) {
				Log.d(TAG, "onWalkNaviModeChange : " + i);
				// Passes the requested mode and the SDK's own switch listener straight back to the
				// helper, which performs the switch for this activity.
				mNaviHelper.switchWalkNaviMode(WNaviGuideActivity.this, i, walkNaviModeSwitchListener);
			}

			@Override
			public void onNaviExit() {
				Log.d(TAG, "onNaviExit");
			}
		});
		mNaviHelper.setTTsPlayer(new IWTTSPlayer() {
			@Override
			public int playTTSText(String s, boolean isSuccess) {
				Log.d(TAG, "tts: " + s);
				return 0;
			}
		});

		// The result is only logged; the guidance listener is attached even when start returns
		// false.
		boolean result = mNaviHelper.startWalkNavi(WNaviGuideActivity.this);
		Log.e(TAG, "startWalkNavi result : " + result);

		// Only the guide kind, road text, remaining distance and time, GPS, far-away and yawing
		// callbacks log; the rest are empty.
		mNaviHelper.setRouteGuidanceListener(WNaviGuideActivity.this, new IWRouteGuidanceListener() {

			@Override
			public void onRouteGuideKind(RouteGuideKind routeGuideKind) {
				Log.d(TAG, "onRouteGuideKind: " + routeGuideKind);
			}

			@Override
			public void onRoadGuideTextUpdate(CharSequence charSequence, CharSequence charSequence1) {
				Log.d(TAG, "onRoadGuideTextUpdate   charSequence=: " + charSequence + "   charSequence1 = : " + charSequence1);
			}

			@Override
			public void onRemainDistanceUpdate(CharSequence charSequence) {
				Log.d(TAG, "onRemainDistanceUpdate: charSequence = :" + charSequence);
			}

			@Override
			public void onRemainTimeUpdate(CharSequence charSequence) {
				Log.d(TAG, "onRemainTimeUpdate: charSequence = :" + charSequence);
			}

			@Override
			public void onGpsStatusChange(CharSequence charSequence, Drawable drawable) {
				Log.d(TAG, "onGpsStatusChange: charSequence = :" + charSequence);
			}

			@Override
			public void onRouteFarAway(CharSequence charSequence, Drawable drawable) {
				Log.d(TAG, "onRouteFarAway: charSequence = :" + charSequence);
			}

			@Override
			public void onRoutePlanYawing(CharSequence charSequence, Drawable drawable) {
				Log.d(TAG, "onRoutePlanYawing: charSequence = :" + charSequence);
			}

			@Override
			public void onReRouteComplete() {

			}

			@Override
			public void onArriveDest() {

			}

			@Override
			public void onVibrate() {

			}

			@Override
			public void onIndoorEnd(Message message) {

			}

			@Override
			public void onFinalEnd(Message message) {

			}

			@Override
			public void onRouteGuideIconInfoUpdate(IWRouteIconInfo iWRouteIconInfo) {

			}

			@Override
			public void onRouteGuideIconUpdate(Drawable drawable) {

			}
		});

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first grant result is examined: denied shows the toast, granted starts the
		// camera and map view, and an empty array or other request codes do nothing.
		if (requestCode == 3001) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
				Toast.makeText(WNaviGuideActivity.this, "没有相机权限,请打开后重试", Toast.LENGTH_SHORT).show();
			} else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				//启动步行ar导航
				mNaviHelper.startCameraAndSetMapView(this);
			}
		}
	}
}
