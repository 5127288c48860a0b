/*
 * Main activity: it wires the three banner views to one shared listener, sets up the
 * background-scene picker and the help overlay, and opens and closes analytics sessions with the
 * lifecycle. Views and the context sit in static fields that RedAdListener and the game code read,
 * so they are valid only after onCreate has run. The game begins with LoadingScreen.
 */
package com.belvalix.chick;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.flurry.android.AppCircle;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;
import com.millennialmedia.android.MMAdView;
import com.mobclick.android.MobclickAgent;
import com.belvalix.ads.RedAdListener;
import com.belvalix.framework.Screen;
import com.belvalix.framework.impl.AndroidGame;

public class Chick extends AndroidGame {
	public static AdView adMobView;
	public static MMAdView adMMView;
	public static IMAdView adIMView;
	public static ImageButton quitButton;
	public static ImageButton imageButton0;
	public static ImageButton imageButton1;
	public static ImageButton imageButton2;
	public static ImageButton imageButton3;
	public static ImageButton imageButton4;
	public static ScrollView scrollView;
	public static ScrollView helpView;
	public static ViewGroup contentView;
	public static RelativeLayout scrollRelative;
	public static IMAdRequest mAdRequest;
	public static AppCircle appCircle;
	public static Context context;
	public static Handler mHandler;
	/**
	 * One instance serves all three ad views, so their visibility rules live in one place.
	 */
	private RedAdListener redListener = new RedAdListener();
	Bitmap bp;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		MobclickAgent.onError(this);
		MobclickAgent.update(this);
		
		initAdsView();
		//--- scroll view
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		contentView = (ViewGroup) findViewById(R.id.content);
		scrollRelative = (RelativeLayout)findViewById(R.id.scrollRelative);
		// Each ScrollPager gets the same scroll view and content, and the five buttons get their
		// own instances, so touches that start on a button reach a pager too.
		scrollView.setOnTouchListener(new ScrollPager(scrollView,contentView));
		// The picker starts GONE, taking no layout space; the handler later toggles it between
		// VISIBLE and INVISIBLE.
		scrollRelative.setVisibility(View.GONE);

		//--- image button
		imageButton0 = (ImageButton) findViewById(R.id.bg0);
		imageButton1 = (ImageButton) findViewById(R.id.bg1);
		imageButton2 = (ImageButton) findViewById(R.id.bg2);
		imageButton3 = (ImageButton) findViewById(R.id.bg3);
		imageButton4 = (ImageButton) findViewById(R.id.bg4);
		imageButton0.setOnTouchListener(new ScrollPager(scrollView,contentView));
		imageButton1.setOnTouchListener(new ScrollPager(scrollView,contentView));
		imageButton2.setOnTouchListener(new ScrollPager(scrollView,contentView));
		imageButton3.setOnTouchListener(new ScrollPager(scrollView,contentView));
		imageButton4.setOnTouchListener(new ScrollPager(scrollView,contentView));
		
		//--- handler
		mHandler = new Handler() {
			// The Handler was built on the main thread in onCreate, so these view changes run
			// there whatever thread sends the message. Codes: 0 closes the picker, 1 opens it, 2
			// does nothing, 3 shows help only while the game is in the Help state.
			@Override
			public void handleMessage(Message msg) {
				// close scence switch
				if(msg.what==0){
					GameScreen.isScenceSwitchOpen=false;
					scrollRelative.setVisibility(View.INVISIBLE);
				// open scence switch
				}else if(msg.what==1){
					GameScreen.isScenceSwitchOpen=true;
					scrollRelative.setVisibility(View.VISIBLE);
					// Posted so the scroll runs after the picker, just made visible, has been laid
					// out; it resets the view to the start of the content.
					scrollView.post(new Runnable() {
					    @Override
					    public void run() {
					    	scrollView.scrollTo(0, contentView.getPaddingTop());
					    }
					});
				}else if(msg.what==2){
					
				
				} else if(msg.what==3){
					if(GameScreen.state==GameScreen.GameState.Help){
						quitButton.setVisibility(View.VISIBLE);
						helpView.setVisibility(View.VISIBLE);
					}
				}
				
			}
		};
	}
	private void initAdsView(){
		// --- admob
		adMobView = (AdView) findViewById(R.id.adView);
		adMobView.setAdListener(redListener);
		// AdMob requests an ad at once and is not hidden here; the other two start invisible and
		// only appear through RedAdListener.
		adMobView.loadAd(new AdRequest());

		// --- millennial media
		adMMView = (MMAdView) findViewById(R.id.mmadView);
		adMMView.setListener(redListener);
		adMMView.setVisibility(View.INVISIBLE);
		
		// --- inmobi
		adIMView = (IMAdView)findViewById(R.id.imAdview);
		adIMView.setIMAdListener(redListener);
		mAdRequest = new IMAdRequest();
		mAdRequest.setTestMode(false);
		adIMView.setIMAdRequest(mAdRequest);
		adIMView.setVisibility(View.INVISIBLE);
		
		//--- help view
		helpView = (ScrollView) findViewById(R.id.help);
		helpView.setVisibility(View.GONE);

		//--- quit button
		quitButton=(ImageButton)findViewById(R.id.quit);
		quitButton.setVisibility(View.GONE);
		quitButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// Closing help also puts the game back into the Running state, which lets
				// AudioThread resume listening.
				quitButton.setVisibility(View.GONE);
				helpView.setVisibility(View.GONE);
				GameScreen.state=GameScreen.GameState.Running;
			}
		});
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Mobclick's pause and resume calls are paired with the activity's, and the Flurry session
		// is opened in onStart and closed in onStop.
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.enableAppCircle();
		FlurryAgent.onStartSession(this, Consts.FLURRY_ID);
		appCircle = FlurryAgent.getAppCircle();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	public Screen getStartScreen() {
		return new LoadingScreen(this,this);
	}
}
