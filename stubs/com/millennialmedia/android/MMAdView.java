package com.millennialmedia.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the Millennial Media SDK's ad view. There is no ad network here: once attached to
 * the window it asks for an ad and is answered "no ad", on the main thread.
 */
public class MMAdView extends View {
	public interface MMAdListener {
		void MMAdFailed(MMAdView adview);

		void MMAdReturned(MMAdView adview);

		void MMAdClickedToNewBrowser(MMAdView adview);

		void MMAdClickedToOverlay(MMAdView adview);

		void MMAdOverlayLaunched(MMAdView adview);

		void MMAdRequestIsCaching(MMAdView adview);

		void MMAdCachingCompleted(MMAdView adview, boolean success);
	}

	private MMAdListener listener;

	public MMAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(MMAdListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Log.i("MMAdView", "no ad");
				if (listener != null)
					listener.MMAdFailed(MMAdView.this);
			}
		});
	}
}
