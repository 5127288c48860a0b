/*
 * Runs the main chick scene. Each update advances a shared animation clock, turns flings and taps
 * into an animation id plus a sound, and steps that id through a small state machine; present then
 * draws the frame for that id under the side buttons and help button. Animation state is held in
 * static fields, so other classes can call setCurrAnimId, which resets the clock, the sleep timer
 * and the finished flag together. Nothing in this file sets isCurrAnimFinished to true, so every
 * transition that waits on it depends on it being set from outside. The constructor starts the
 * audio thread and dispose stops it.
 */
package com.belvalix.chick;

import android.content.res.AssetManager;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.belvalix.framework.Game;
import com.belvalix.framework.Graphics;
import com.belvalix.framework.Input;
import com.belvalix.framework.Pixmap;
import com.belvalix.framework.Screen;

import java.util.List;
import java.util.Random;

public class GameScreen extends Screen {

	public static Graphics g;
	private static int currAnimId = Consts.BLINK;
	/**
	 * Seconds since the current animation started; the frame cache uses it to pick the frame, and
	 * setCurrAnimId sets it back to 0.
	 */
	private static float animTime = 0;
	public static AudioThread audioThread;
	/**
	 * Only the length of this array (5) is used here, as the number of animation buttons to draw
	 * and lay out.
	 */
	public static boolean[] animButtonSwitch = new boolean[5];
	public static boolean isPlayingSpecAnim = false;

	public static ScrollView scrollView;
	public static ViewGroup contentView;
	public static ImageButton imageButton0, imageButton1;
	public static ImageButton imageButton2, imageButton3,imageButton4;
	/**
	 * Set by touchButton to a number from 4 to 7 for each button; this file never reads it.
	 */
	public static int openSpecAnimId;
	public static int scenceId = 0;


	AssetManager assets;
	public static boolean isScenceSwitchOpen;
	public static boolean isCurrAnimFinished = false;
	/**
	 * Head taps since the last head fall, used to make every third tap a fall.
	 */
	private int touchHeadTimes = 0;
	public static FrameCache frameCache;
	/**
	 * Stays true until the catalog has been opened once; only while it is true does adTime grow.
	 */
	private boolean isAdShow = true;
	private Random random;
	private static float adTime = 0;
	/**
	 * Time spent in BLINK without interruption; when it passes TIME_TO_SLEEP the chick starts
	 * falling asleep.
	 */
	private static float timeToSleep = 0;

	enum GameState {
		Running, Paused, Help
	}

	/**
	 * Only in Running do update and present do anything; the help button switches to Help.
	 */
	public static GameState state = GameState.Running;


	public GameScreen(Game game) {

		super(game);
		g = game.getGraphics();
		audioThread = new AudioThread();
		audioThread.startThread();
		frameCache = FrameCache.getInstance();
		
		random = new Random();
	}

	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();

		// In any other state, touch events are dropped and neither animTime nor adTime advances.
		if (state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
	}

	private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {
		// The clock advances before touches are handled, and a touch that starts a new animation
		// resets it to 0 within this same frame.
		animTime += deltaTime;
		if (isAdShow) {
			adTime += deltaTime;
		}
		// Open the app catalog once, 15 seconds after the game starts
		if (adTime > Consts.AD_TIME) {
			adTime = 0;
			isAdShow = false;
			Chick.appCircle
					.openCatalog(Chick.context, "YOUR_CATALOG_ID");
		}

		// Events are handled in order, so when several events in one frame start animations, the
		// last one wins.
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.FLING_DOWN) {
				if (!isInNoTouchFrames()) {
					Assets.playMusic(Consts.FLING_DOWN);
					setCurrAnimId(Consts.FLING_DOWN);
					AudioThread.setRecordSwitch(false);
				}
			} else if (event.type == Input.TouchEvent.FLING_UP) {
				if (!isInNoTouchFrames()) {
					Assets.playMusic(Consts.FLING_UP);
					setCurrAnimId(Consts.FLING_UP);
					AudioThread.setRecordSwitch(false);
				}
			} else if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				// Buttons are checked even during head fall or flings, so a button can interrupt
				// those animations while taps on the body cannot.
				touchButton(event);
				if (!isInNoTouchFrames())
					touchActor(event);
			}
		}

		// Chooses what follows the current animation: a one-shot returns to BLINK once it is
		// flagged finished, while some states wait for a touch.
		switch (currAnimId) {
		case Consts.BLINK:
			timeToSleep+=deltaTime;
			// When BLINK has run longer than TIME_TO_SLEEP, start falling asleep with the sleeping
			// sound; setCurrAnimId on the next line also clears timeToSleep.
			if(timeToSleep>Consts.TIME_TO_SLEEP){
			timeToSleep -= Consts.TIME_TO_SLEEP;
			setCurrAnimId(Consts.START_SLEEP);
			Assets.playMusic(Consts.SLEEPING);
			AudioThread.setRecordSwitch(true);}
			break;
		// TALK, SLEEPING and LISTEN never end here; they last until a touch or another caller
		// picks a new animation.
		case Consts.TALK:
			break;
		// Button-started animations also clear isPlayingSpecAnim when they go back to BLINK.
		case Consts.EAT_ICE:
		case Consts.EAT_POPCORN:
		case Consts.EAT_WORM:
		case Consts.SCARE:
		case Consts.DANCE:
			if (isCurrAnimFinished) {
				isPlayingSpecAnim = false;
				setCurrAnimId(Consts.BLINK);
				AudioThread.setRecordSwitch(true);
			}

			break;		
		// Falling asleep chains into the SLEEPING state, whose loop only a tap on the body ends.
		case Consts.START_SLEEP:
			if (isCurrAnimFinished) {
				setCurrAnimId(Consts.SLEEPING);
				AudioThread.setRecordSwitch(true);
			}
			break;	
		case Consts.SLEEPING:
			break;	
		case Consts.LISTEN:
			break;
		// Body-part reactions, flings, head fall and wake-up all go back to BLINK once finished.
		default:
			if (isCurrAnimFinished) {
				setCurrAnimId(Consts.BLINK);
				AudioThread.setRecordSwitch(true);			
			}
			break;
		}

	}

	private void updatePaused(List<Input.TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type != Input.TouchEvent.TOUCH_DOWN) {
				continue;
			}

			if (event.x > Consts.bQuitX
					&& event.x <= Consts.bQuitX + Consts.bQuitW
					&& event.y > Consts.bQuitY
					&& event.y <= Consts.bQuitY + Consts.bQuitH) {
				state = GameState.Running;
				Chick.mHandler.sendEmptyMessage(3);
			}

		}
	}

	@Override
	public void present(float deltaTime) {

		if (state == GameState.Running)
			drawRunningUI();

	}

	private void drawRunningUI() {

		Graphics g = game.getGraphics();

		// The animation frame fills the screen from the top-left corner, so it is drawn first and
		// the buttons go on top of it.
		g.drawPixmap(getFrame(currAnimId), 0, 0);
		drawAnimButtons();
		g.drawPixmap(Assets.bHelp, Consts.bHelpX, Consts.bHelpY);
	}

	private void drawAnimButtons() {
		for (int i = 0; i < animButtonSwitch.length; i++) {
			g.drawPixmap(Assets.animButton[i], Consts.animButtonX[i],
					Consts.animButtonY[i]);
		}

	}

	private void drawPausedUI() {
		Graphics g = game.getGraphics();

		g.drawPixmap(Assets.bQuit, Consts.bQuitX, Consts.bQuitY);

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

		audioThread.stopThread();
	}

	/**
	 * Maps an animation id to the name of its frame set and asks the frame cache for the frame at
	 * animTime. TALK alone uses FRAME_DURATION_TALK. An id with no case gives null.
	 */
	private Pixmap getFrame(int frameType) {

		Pixmap pixmap = null;
		switch (frameType) {
		case Consts.HEAD:
			pixmap = frameCache.getFrame(g, "head", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.MOUTH:
			pixmap = frameCache.getFrame(g, "mouth", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.BELLY:
			pixmap = frameCache.getFrame(g, "belly", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.EYE:
			pixmap = frameCache.getFrame(g, "eye", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.LEFT_WING:
			pixmap = frameCache.getFrame(g, "leftWing",
					animTime, Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.RIGHT_WING:
			pixmap = frameCache.getFrame(g, "rightWing",
					animTime, Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.EAT_ICE:
			pixmap = frameCache.getFrame(g, "eatIce", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.EAT_POPCORN:
			pixmap = frameCache.getFrame(g, "eatPopcorn",
					animTime, Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.EAT_WORM:
			pixmap = frameCache.getFrame(g, "eatWorm",
					animTime, Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.FLING_DOWN:
			pixmap = frameCache.getFrame(g, "flingDown",
					animTime, Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.FLING_UP:
			pixmap = frameCache.getFrame(g, "flingUp", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.HEADFALL:
			pixmap = frameCache.getFrame(g, "headFall",
					animTime, Consts.FRAME_DURATION, currAnimId);

			break;
		case Consts.SCARE:
			pixmap = frameCache.getFrame(g, "scare", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.LISTEN:
			pixmap = frameCache.getFrame(g, "listen", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.TALK:
			pixmap = frameCache.getFrame(g, "talk", animTime,
					Consts.FRAME_DURATION_TALK, currAnimId);
			break;
		case Consts.BLINK:
			pixmap = frameCache.getFrame(g, "blink", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.START_SLEEP:
			pixmap = frameCache.getFrame(g, "startSleep", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.SLEEPING:
			pixmap = frameCache.getFrame(g, "sleeping", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.WAKE_UP:
			pixmap = frameCache.getFrame(g, "wakeUp", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
			case Consts.DANCE:
			pixmap = frameCache.getFrame(g, "dance", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		}

		return pixmap;
	}

	/**
	 * Resetting the clock, the sleep timer and the finished flag together makes every new
	 * animation start at its first frame and restarts the countdown to sleep.
	 */
	public static void setCurrAnimId(int animId) {
		currAnimId = animId;
		animTime = 0;
		timeToSleep = 0;
		isCurrAnimFinished = false;
	}

	public static int getCurrAnimId() {
		return currAnimId;
	}

	// Head fall and fling animations ignore touches until they finish
	private boolean isInNoTouchFrames() {

		if (currAnimId == Consts.HEADFALL || currAnimId == Consts.FLING_DOWN
				|| currAnimId == Consts.FLING_UP)
			return true;
		return false;
	}

	/**
	 * Each rectangle test is excluding its left and top edges and including its right and bottom
	 * edges: with animButtonX[0] = 400 and animButtonW = 80, x from 401 to 480 hits. The tests are
	 * separate ifs, so overlapping rectangles would all fire and the last one would win.
	 */
	private void touchButton(Input.TouchEvent event) {
		if (event.x > Consts.animButtonX[0]
				&& event.x <= Consts.animButtonX[0] + Consts.animButtonW
				&& event.y > Consts.animButtonY[0]
				&& event.y <= Consts.animButtonY[0] + Consts.animButtonH) {
			isPlayingSpecAnim = true;
			openSpecAnimId = 4;
			Assets.playMusic(Consts.EAT_ICE);
			setCurrAnimId(Consts.EAT_ICE);
			AudioThread.setRecordSwitch(false);
		}
		if (event.x > Consts.animButtonX[1]
				&& event.x <= Consts.animButtonX[1] + Consts.animButtonW
				&& event.y > Consts.animButtonY[1]
				&& event.y <= Consts.animButtonY[1] + Consts.animButtonH) {
			isPlayingSpecAnim = true;
			openSpecAnimId = 5;
			Assets.playMusic(Consts.EAT_POPCORN);
			setCurrAnimId(Consts.EAT_POPCORN);
			AudioThread.setRecordSwitch(false);
		}
		if (event.x > Consts.animButtonX[2]
				&& event.x <= Consts.animButtonX[2] + Consts.animButtonW
				&& event.y > Consts.animButtonY[2]
				&& event.y <= Consts.animButtonY[2] + Consts.animButtonH) {
			isPlayingSpecAnim = true;
			openSpecAnimId = 6;
			Assets.playMusic(Consts.EAT_WORM);
			setCurrAnimId(Consts.EAT_WORM);
			AudioThread.setRecordSwitch(false);
		}
		if (event.x > Consts.animButtonX[3]
				&& event.x <= Consts.animButtonX[3] + Consts.animButtonW
				&& event.y > Consts.animButtonY[3]
				&& event.y <= Consts.animButtonY[3] + Consts.animButtonH) {
			isPlayingSpecAnim = true;
			openSpecAnimId = 7;
			Assets.playMusic(Consts.SCARE);
			setCurrAnimId(Consts.SCARE);
			AudioThread.setRecordSwitch(false);
		}
		if (event.x > Consts.animButtonX[4]
				&& event.x <= Consts.animButtonX[4] + Consts.animButtonW
				&& event.y > Consts.animButtonY[4]
				&& event.y <= Consts.animButtonY[4] + Consts.animButtonH) {
			isPlayingSpecAnim = true;
			openSpecAnimId = 7;
			Assets.playMusic(Consts.DANCE);
			setCurrAnimId(Consts.DANCE);
			AudioThread.setRecordSwitch(false);
		}
		if (event.x > Consts.bHelpX
				&& event.x <= Consts.bHelpX + Consts.bHelpW
				&& event.y > Consts.bHelpY
				&& event.y <= Consts.bHelpY + Consts.bHelpH) {
			// Leaving Running stops this screen from updating and drawing; message 3 goes to
			// Chick's handler.
			state = GameState.Help;
			Chick.mHandler.sendEmptyMessage(3);
		}
	}

	/**
	 * The hit zones are fixed screen pixels, not scaled to the screen size.
	 */
	private void touchActor(Input.TouchEvent event) {
		if (currAnimId == Consts.SLEEPING) {
			// While sleeping, only a tap in the large body area does anything: it starts WAKE_UP
			// and pauses the looping sleep sound, and WAKE_UP returns to BLINK when finished.
			if (event.x > 58 && event.x <= 264 && event.y > 144 && event.y <= 378) {
				
				
				setCurrAnimId(Consts.WAKE_UP);
				Assets.sleepingSound.pause();
				
			}

		} else {

			if (event.x > 136 && event.x <= 190 && event.y > 136
					&& event.y <= 184) {
				AudioThread.setRecordSwitch(false);
				// Every third head touch makes the head fall
				if (++touchHeadTimes > 2) {
					setCurrAnimId(Consts.HEADFALL);
					Assets.playMusic(Consts.HEADFALL);
					touchHeadTimes = 0;
				} else {
					setCurrAnimId(Consts.HEAD);
					Assets.playMusic(Consts.HEAD);
				}
			}
			if (event.x > 132 && event.x <= 188 && event.y > 274
					&& event.y <= 303) {
				Assets.playMusic(Consts.MOUTH);
				setCurrAnimId(Consts.MOUTH);
				AudioThread.setRecordSwitch(false);
			}
			if (event.x > 98 && event.x <= 225 && event.y > 205
					&& event.y <= 266) {
				Assets.playMusic(Consts.EYE);
				setCurrAnimId(Consts.EYE);
				AudioThread.setRecordSwitch(false);
			}

			if (event.x > 56 && event.x <= 90 && event.y > 264
					&& event.y <= 351) {
				Assets.playMusic(Consts.LEFT_WING);
				setCurrAnimId(Consts.LEFT_WING);
				AudioThread.setRecordSwitch(false);
			}
			if (event.x > 240 && event.x <= 266 && event.y > 262
					&& event.y <= 352) {
				Assets.playMusic(Consts.RIGHT_WING);
				setCurrAnimId(Consts.RIGHT_WING);
				AudioThread.setRecordSwitch(false);
			}
			if (event.x > 114 && event.x <= 219 && event.y > 306
					&& event.y <= 353) {
				Assets.playMusic(Consts.BELLY);
				setCurrAnimId(Consts.BELLY);
				AudioThread.setRecordSwitch(false);
			}

		}
	}

}
