/*
 * Drives the game loop from drawing. Each draw measures the seconds since the last one, then
 * updates and presents the current screen into the framebuffer. It scales that bitmap over the
 * whole view and invalidates the view so that it is drawn again.
 */
package com.belvalix.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

/** Runs one frame each time it is drawn, then asks to be drawn again. */
public class AndroidFastRenderView extends View {
	AndroidGame game;
	Bitmap framebuffer;
	Rect dstRect = new Rect();
	/**
	 * Set at construction, so the first frame's delta also covers the time until the first draw.
	 */
	long startTime = SystemClock.uptimeMillis();

	public AndroidFastRenderView(AndroidGame game, Bitmap framebuffer) {
		super(game);
		this.game = game;
		this.framebuffer = framebuffer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		long now = SystemClock.uptimeMillis();
		float deltaTime = (now - startTime) / 1000.0f;
		startTime = now;

		game.getCurrentScreen().update(deltaTime);
		game.getCurrentScreen().present(deltaTime);

		dstRect.set(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(framebuffer, null, dstRect, null);
		invalidate();
	}
}
