/*
 * Queues the view's touches and keys for the game to poll. Listener callbacks on the UI thread
 * scale each touch position to framebuffer units and append events. getTouchEvents and
 * getKeyEvents hand over copies and empty the queues under the same lock, so each event is taken
 * once. Every touch also passes through a gesture detector, whose fling callback can queue a fling
 * event.
 */
package com.belvalix.framework.impl;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.belvalix.chick.Consts;
import com.belvalix.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touches in framebuffer coordinates. A fling that starts inside the
 * Consts.FLING rectangle adds a touch event of type 4 (up) or 3 (down).
 */
public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
	final View view;
	final int frameBufferWidth, frameBufferHeight;
	final GestureDetector gestureDetector;
	final List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
	final List<KeyEvent> keyEvents = new ArrayList<KeyEvent>();

	public AndroidInput(Context context, View view, int frameBufferWidth, int frameBufferHeight) {
		this.view = view;
		this.frameBufferWidth = frameBufferWidth;
		this.frameBufferHeight = frameBufferHeight;
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The fling is tested where it started (e1), not where it ended. The rectangle
				// excludes its left and top edges and includes its right and bottom edges, and a
				// negative velocityY means the finger moved up the screen.
				int x = scaleX(e1.getX());
				int y = scaleY(e1.getY());
				if (x > Consts.FLING_X && x <= Consts.FLING_X + Consts.FLING_W
						&& y > Consts.FLING_Y && y <= Consts.FLING_Y + Consts.FLING_H)
					addTouchEvent(velocityY < 0 ? TouchEvent.FLING_UP : TouchEvent.FLING_DOWN, x, y);
				return true;
			}
		});
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The detector sees the event first, so on release a fling event is queued ahead of the
		// TOUCH_UP.
		gestureDetector.onTouchEvent(event);
		int type;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			type = TouchEvent.TOUCH_DOWN;
			break;
		case MotionEvent.ACTION_MOVE:
			type = TouchEvent.TOUCH_DRAGGED;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			type = TouchEvent.TOUCH_UP;
			break;
		default:
			// Other actions, such as a second pointer, are consumed without being queued.
			return true;
		}
		addTouchEvent(type, scaleX(event.getX()), scaleY(event.getY()));
		// Returning true keeps the rest of the gesture coming to this listener.
		return true;
	}

	@Override
	public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
		KeyEvent keyEvent = new KeyEvent();
		keyEvent.type = event.getAction();
		keyEvent.keyCode = keyCode;
		synchronized (this) {
			keyEvents.add(keyEvent);
		}
		// The key isn't consumed, so the view's normal key handling still runs.
		return false;
	}

	private int scaleX(float x) {
		// Before layout the width is 0, so the raw position is kept; otherwise a 640-pixel-wide
		// view maps x 320 to 160.
		return view.getWidth() == 0 ? (int) x : (int) (x * frameBufferWidth / view.getWidth());
	}

	private int scaleY(float y) {
		return view.getHeight() == 0 ? (int) y : (int) (y * frameBufferHeight / view.getHeight());
	}

	private synchronized void addTouchEvent(int type, int x, int y) {
		TouchEvent touchEvent = new TouchEvent();
		touchEvent.type = type;
		touchEvent.x = x;
		touchEvent.y = y;
		touchEvents.add(touchEvent);
	}

	@Override
	public synchronized List<TouchEvent> getTouchEvents() {
		List<TouchEvent> events = new ArrayList<TouchEvent>(touchEvents);
		touchEvents.clear();
		return events;
	}

	@Override
	public synchronized List<KeyEvent> getKeyEvents() {
		List<KeyEvent> events = new ArrayList<KeyEvent>(keyEvents);
		keyEvents.clear();
		return events;
	}
}
