/*
 * Activity base that builds the shared services in onCreate and forwards the lifecycle to the
 * current screen. Graphics draw into the framebuffer bitmap, the render view shows it, and input
 * scales touches to its size. Subclasses supply the first screen through getStartScreen, which
 * onCreate calls after the other services exist.
 */
package com.belvalix.framework.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.belvalix.chick.R;
import com.belvalix.framework.Audio;
import com.belvalix.framework.Game;
import com.belvalix.framework.Graphics;
import com.belvalix.framework.Input;
import com.belvalix.framework.Screen;

/**
 * Runs the game in a 320×480 framebuffer that the render view, placed in the layout's lunar view,
 * draws scaled to its size.
 */
public abstract class AndroidGame extends Activity implements Game {
	AndroidFastRenderView renderView;
	Graphics graphics;
	Audio audio;
	Input input;
	Screen screen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		Bitmap frameBuffer = Bitmap.createBitmap(320, 480, Config.RGB_565);
		renderView = new AndroidFastRenderView(this, frameBuffer);
		((ViewGroup) findViewById(R.id.lunar)).addView(renderView);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		audio = new AndroidAudio(this);
		input = new AndroidInput(this, renderView, frameBuffer.getWidth(), frameBuffer.getHeight());
		screen = getStartScreen();
	}

	@Override
	public void onResume() {
		super.onResume();
		screen.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		screen.pause();
		// The screen is disposed only when the activity is finishing; an ordinary pause leaves it
		// able to resume.
		if (isFinishing())
			screen.dispose();
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public void setScreen(Screen screen) {
		// The outgoing screen is paused and disposed, and the new one is resumed and updated once
		// with zero time before it becomes current, so the next frame draws a screen that is
		// already updated.
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		screen.update(0);
		this.screen = screen;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}
}
