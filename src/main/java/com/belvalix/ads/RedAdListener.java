/*
 * Decides which of three stacked banner views is visible, with AdMob first, Millennial Media
 * second and InMobi last, and logs ad clicks as MobclickAgent events. One instance is registered
 * on all three views. Every callback reads and writes the static views on Chick, so Chick must
 * have set them before any ad event arrives. Each lower network checks isShown on the views above
 * it before it takes the slot.
 */
package com.belvalix.ads;

import android.util.Log;
import android.view.View;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.inmobi.androidsdk.IMAdListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;
import com.millennialmedia.android.MMAdView;
import com.mobclick.android.MobclickAgent;
import com.belvalix.chick.Chick;

public class RedAdListener implements MMAdView.MMAdListener, AdListener, IMAdListener {

	@Override
	public void onDismissScreen(Ad arg0) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		// AdMob failed, so the slot passes to the Millennial view, whose own callbacks then keep
		// it or hand it on to InMobi.
		Chick.adMobView.setVisibility(View.INVISIBLE);
		Chick.adMMView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
		MobclickAgent.onEvent(Chick.context,"admob");
	}

	@Override
	public void onPresentScreen(Ad arg0) {
		
	}

	@Override
	public void onReceiveAd(Ad arg0) {
		// A received AdMob ad always wins and hides both fallbacks.
		Chick.adMobView.setVisibility(View.VISIBLE);
		Chick.adMMView.setVisibility(View.INVISIBLE);
		Chick.adIMView.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void MMAdFailed(MMAdView adview) {
		Log.i("SampleApp", "Millennial Ad View Failed");
		Chick.adMMView.setVisibility(View.INVISIBLE);
		// isShown is false while AdMob is hidden, so InMobi only takes over when nothing above it
		// is showing.
		if(!Chick.adMobView.isShown()){
			Chick.adIMView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void MMAdReturned(MMAdView arg0) {
		if(!Chick.adMobView.isShown()){
			Chick.adIMView.setVisibility(View.INVISIBLE);
			Chick.adMMView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void MMAdClickedToNewBrowser(MMAdView arg0) {
		MobclickAgent.onEvent(Chick.context,"Millenial Media");
	}
	@Override
	public void MMAdClickedToOverlay(MMAdView arg0) {
	}

	@Override
	public void MMAdOverlayLaunched(MMAdView adview) {
	}

	@Override
	public void MMAdRequestIsCaching(MMAdView arg0) {
	}

	@Override
	public void MMAdCachingCompleted(MMAdView component, boolean success) {
	}
	// --- inmobi
	@Override
	public void onAdRequestCompleted(IMAdView imAdView) {
		if(!Chick.adMobView.isShown() && !Chick.adMMView.isShown()){
			Chick.adIMView.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onAdRequestFailed(IMAdView imAdView, IMAdRequest.ErrorCode errorCode) {
		Chick.adIMView.setVisibility(View.INVISIBLE);
	}
	@Override
	public void onDismissAdScreen(IMAdView adView) {
		
	}
	@Override
	public void onShowAdScreen(IMAdView arg0) {
		MobclickAgent.onEvent(Chick.context,"inmobi");
	}
}
