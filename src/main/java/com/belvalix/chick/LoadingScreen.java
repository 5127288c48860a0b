/*
 * Shows the logo for about three seconds, then replaces itself with a GameScreen. Before that,
 * init, called from the constructor, loads every image, sound and audio device into Assets and
 * fills the frame-count tables in Consts, all synchronously. It then computes button sizes and
 * positions from the loaded bitmaps, so those bitmaps must be loaded first. It ends by putting the
 * chick in BLINK with cleared timers.
 */
package com.belvalix.chick;

import android.app.Activity;

import com.badlogic.gdx.audio.transform.SoundTouch;
import com.belvalix.framework.Game;
import com.belvalix.framework.Graphics;
import com.belvalix.framework.Screen;

public class LoadingScreen extends Screen {
	/**
	 * Seconds this screen has been shown.
	 */
	float logoTime = 0;
	Activity context;

	public LoadingScreen(Game game, Activity context) {
		super(game);

		this.context = context;

		init();
	}

	public void init() {
		Graphics g = game.getGraphics();
		Assets.logo = g.newPixmap("logo.png", Graphics.PixmapFormat.RGB565);		
		Assets.bHelp = g.newPixmap("buttons/helpB.png", Graphics.PixmapFormat.RGB565);
		Assets.imgHelp = g.newPixmap("help.jpg", Graphics.PixmapFormat.RGB565);
		Assets.bQuit = g.newPixmap("buttons/quit.png", Graphics.PixmapFormat.RGB565);
		loadAnimButton(g);
		
		loadArrayData(Consts.HEAD, Consts.headNum);
		loadArrayData(Consts.MOUTH, Consts.mouthNum);
		loadArrayData(Consts.BELLY, Consts.bellyNum);
		loadArrayData(Consts.EAT_ICE, Consts.eatIceNum);
		loadArrayData(Consts.EAT_POPCORN, Consts.eatPopcornNum);
		loadArrayData(Consts.EAT_WORM, Consts.eatWormNum);
		loadArrayData(Consts.EYE, Consts.eyeNum);
		loadArrayData(Consts.FLING_DOWN, Consts.flingDownNum);
		loadArrayData(Consts.FLING_UP, Consts.flingUpNum);
		loadArrayData(Consts.SCARE, Consts.scareNum);
		loadArrayData(Consts.LISTEN, Consts.listenNum);
		loadArrayData(Consts.TALK, Consts.talkNum);
		loadArrayData(Consts.BLINK, Consts.blinkNum);
		loadArrayData(Consts.HEADFALL, Consts.headFallNum);
		loadArrayData(Consts.LEFT_WING, Consts.leftWingNum);
		loadArrayData(Consts.RIGHT_WING, Consts.rightWingNum);
		loadArrayData(Consts.START_SLEEP, Consts.startSleepNum);
		loadArrayData(Consts.SLEEPING, Consts.sleepingNum);
		loadArrayData(Consts.WAKE_UP, Consts.wakeUpNum);
		loadArrayData(Consts.DANCE, Consts.danceNum);

		Assets.bellySound = game.getAudio().newMusic("sounds/belly.mp3");
		Assets.danceSound = game.getAudio().newMusic("sounds/dance.mp3");
		Assets.eatIceSound = game.getAudio().newMusic("sounds/eatIce.mp3");
		Assets.eatPopcornSound = game.getAudio().newMusic(
				"sounds/eatPopcorn.mp3");
		Assets.eatWormSound = game.getAudio().newMusic("sounds/eatWorm.mp3");
		Assets.eyeSound = game.getAudio().newMusic("sounds/eye.mp3");
		Assets.flingUpSound = game.getAudio().newMusic("sounds/flingUp.mp3");
		Assets.flingDownSound = game.getAudio().newMusic("sounds/flingDown.mp3");
		Assets.headSound = game.getAudio().newMusic("sounds/head.mp3");
		Assets.headFallSound = game.getAudio().newMusic("sounds/headFall.mp3");
		Assets.leftWingSound = game.getAudio().newMusic("sounds/leftWing.mp3");
		Assets.rightWingSound = game.getAudio()
				.newMusic("sounds/rightWing.mp3");
		Assets.mouthSound = game.getAudio().newMusic("sounds/mouth.mp3");
		Assets.scareSound = game.getAudio().newMusic("sounds/scare.mp3");
		Assets.sleepingSound = game.getAudio().newMusic("sounds/sleeping.mp3");
		// The sleeping sound loops until GameScreen pauses it when the chick wakes.
		Assets.sleepingSound.setLooping(true);		

		// The playback device and the recorder share the 44100 Hz rate.
		Assets.device = game.getAudio().newAudioDevice(44100, true);
		Assets.recorder = game.getAudio().newAudioRecorder(44100, true);
		Assets.soundTouch = new SoundTouch();
		System.loadLibrary("gdx");
		
		// Only the help button's size is set here; its position comes from Consts.
		Consts.bHelpW = Assets.bHelp.getWidth();
		Consts.bHelpH = Assets.bHelp.getHeight();
		
		Consts.bQuitW = Assets.bQuit.getWidth();
		Consts.bQuitH = Assets.bQuit.getHeight();
		// Puts the quit button 5 px from the top and right edges; for example, with a screen 480
		// wide and a button 60 wide, its x is 415.
		Consts.bQuitX = g.getWidth() - Consts.bQuitW - 5;
		Consts.bQuitY = 5;
		

		GameScreen.setCurrAnimId(Consts.BLINK);

	}

	// Loads the five animation buttons and stacks them vertically on the right edge
	private void loadAnimButton(Graphics g) {
		for (int i = 0; i < 5; i++) {
			Assets.animButton[i] = g.newPixmap("buttons/animB" + i + ".png",
					Graphics.PixmapFormat.RGB565);
		}
		// Every button is given the first button's size.
		Consts.animButtonW = Assets.animButton[0].getWidth();
		Consts.animButtonH = Assets.animButton[0].getHeight();
		// The gap between buttons is one eighth of the button height, by integer shift.
		Consts.bInterval = Consts.animButtonH >> 3;
		for (int i = 0; i < GameScreen.animButtonSwitch.length; i++) {
			Consts.animButtonX[i] = g.getWidth() - Consts.animButtonW;
			// The 20 px offset, the gap and the shifts place the stack 20 px below vertical
			// centre, flush with the right edge. For example, with a screen height of 800, a
			// button height of 80 and a gap of 10, the stack is 440 tall, (800 - 440) >> 1 = 180,
			// and the buttons start at y = 200, 290, 380, 470 and 560.
			Consts.animButtonY[i] = (g.getHeight() - (Consts.animButtonH
					* 5 + Consts.bInterval * 4) >> 1)
					+ 20 + (Consts.animButtonH + Consts.bInterval) * i;
		}
	}
	
	private void loadBg(Graphics g) {
		
		for (int i = 0; i < Consts.BG_NUM; i++) {
			Assets.bg[i] = g.newPixmap("animations/bg/bg"+i+".png",
					Graphics.PixmapFormat.RGB565);
		}
		
		
	}

	/**
	 * Stores the frame count and the total length for an animation; for example, 10 frames at a
	 * FRAME_DURATION of 0.1 gives 1.0 s.
	 */
	private void loadArrayData(int animId, int frameNum) {
		Consts.frameNum[animId] = frameNum;
		Consts.time[animId] = frameNum * Consts.FRAME_DURATION;
	}


	@Override
	public void update(float deltaTime) {

		logoTime += deltaTime;

		// Once more than 3 s have passed, the game screen takes over, and its constructor starts
		// the audio thread.
		if (logoTime > 3) {
			game.setScreen(new GameScreen(game));

		}

	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		// The logo is drawn only if it has been loaded.
		if (Assets.logo != null)
			g.drawPixmap(Assets.logo, 0, 0);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}
}
