package com.belvalix.chick;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Snaps the scene panel: when a drag on it is released, the scroll view smoothly scrolls to the
 * background whose top is nearest. The snap is posted so that it follows the scroll view's own
 * handling of the release, which would otherwise stop it.
 */
public class ScrollPager implements View.OnTouchListener {
	private final ScrollView scrollView;
	private final ViewGroup contentView;

	public ScrollPager(ScrollView scrollView, ViewGroup contentView) {
		this.scrollView = scrollView;
		this.contentView = contentView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			scrollView.post(new Runnable() {
				@Override
				public void run() {
					int scrollY = scrollView.getScrollY();
					int nearest = contentView.getChildAt(0).getTop();
					for (int i = 1; i < contentView.getChildCount(); i++) {
						int top = contentView.getChildAt(i).getTop();
						if (Math.abs(top - scrollY) < Math.abs(nearest - scrollY))
							nearest = top;
					}
					scrollView.smoothScrollTo(0, nearest);
				}
			});
		}
		return false;
	}
}
