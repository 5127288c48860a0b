/*
 * Runs the game in Robolectric on a Host without real time. Each test checks what touches, flings,
 * buttons and idle time do by reading the current animation id, the clips that are playing and the
 * pixels that are drawn. Each test gets a new Host and finishes it afterwards. Most tests first
 * wait 3.2 seconds of frames, the time the loading screen needs to give way to the game screen.
 */
package com.belvalix.chick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.belvalix.framework.Music;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start and the touch jobs, driven as Play drives them. */
@RunWith(RobolectricTestRunner.class)
public class ChickTest {
	private Host host;

	@Before
	public void start() throws Exception {
		host = new Host(false);
	}

	@After
	public void finish() throws Exception {
		host.finish();
	}

	private static void assertColour(int r, int g, int b, int pixel) {
		// Each channel may be off by at most 11; the failure message shows the pixel in hex.
		assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - r) < 12
				&& Math.abs(Color.green(pixel) - g) < 12 && Math.abs(Color.blue(pixel) - b) < 12);
	}

	/** Touches (or flings into) the chick, which plays animId with its clip, then blinks again. */
	private void assertAnimation(int animId, Music clip) throws Exception {
		assertEquals(animId, GameScreen.getCurrAnimId());
		assertTrue(Host.playing(clip));
		// The wait allows 0.13 s for each frame of the animation, plus one second.
		assertTrue(host.waitForAnim(Consts.BLINK, Consts.frameNum[animId] * 0.13 + 1));
	}

	@Test
	public void showsTheLogoThenBlinksWithTheButtons() throws Exception {
		assertTrue(host.chick.getCurrentScreen() instanceof LoadingScreen);
		assertColour(10, 30, 100, host.draw().getPixel(10, 10));
		host.waitFor(3.2);
		assertTrue(host.chick.getCurrentScreen() instanceof GameScreen);
		assertEquals(Consts.BLINK, GameScreen.getCurrAnimId());
		Bitmap frame = host.draw();
		// Yellow at the centre; the five button pixels down the right side and the help corner
		// must differ from it.
		assertColour(255, 220, 0, frame.getPixel(160, 240));
		for (int i = 0; i < 5; i++)
			assertFalse(frame.getPixel(300, 80 + 90 * i) == frame.getPixel(160, 240));
		assertFalse(frame.getPixel(20, 20) == frame.getPixel(160, 240));
	}

	@Test
	public void bodyTouchesPlayTheirAnimationsAndEveryThirdHeadTouchFalls() throws Exception {
		host.waitFor(3.2);
		// Each row is a touch's x and y and the animation it should start, matched by index with
		// the clips below.
		int[][] touches = { { 160, 160, 0 }, { 160, 290, 1 }, { 160, 230, 6 }, { 70, 300, 14 },
				{ 250, 300, 15 }, { 160, 330, 2 }, { 160, 160, 0 } };
		Music[] clips = { Assets.headSound, Assets.mouthSound, Assets.eyeSound, Assets.leftWingSound,
				Assets.rightWingSound, Assets.bellySound, Assets.headSound };
		for (int i = 0; i < touches.length; i++) {
			host.touch(touches[i][0], touches[i][1]);
			assertAnimation(touches[i][2], clips[i]);
		}
		// The third head touch starts the fall; a fling and a belly touch made during it don't
		// replace it.
		host.touch(160, 160);
		assertEquals(Consts.HEADFALL, GameScreen.getCurrAnimId());
		host.fling(true);
		host.touch(160, 330);
		assertAnimation(Consts.HEADFALL, Assets.headFallSound);
	}

	@Test
	public void touchingAPartAgainRestartsItsAnimation() throws Exception {
		host.waitFor(3.2);
		host.touch(160, 160);
		host.waitFor(1);
		host.touch(160, 160);
		// Had the second touch not restarted the head animation, the animation would have ended
		// about 0.8 s before this point.
		host.waitFor(Consts.frameNum[Consts.HEAD] * 0.13 - 0.2);
		assertEquals(Consts.HEAD, GameScreen.getCurrAnimId());
		assertTrue(host.waitForAnim(Consts.BLINK, 0.5));
	}

	@Test
	public void flingsOnTheBodyPlayFlingUpAndDownAndIgnoreTouches() throws Exception {
		host.waitFor(3.2);
		host.fling(true);
		assertEquals(Consts.FLING_UP, GameScreen.getCurrAnimId());
		// A touch and a fling down made while the fling up plays are both ignored.
		host.touch(160, 160);
		host.fling(false);
		assertAnimation(Consts.FLING_UP, Assets.flingUpSound);
		host.fling(false);
		assertAnimation(Consts.FLING_DOWN, Assets.flingDownSound);
	}

	@Test
	public void animationButtonsPlayTheirAnimations() throws Exception {
		host.waitFor(3.2);
		int[] anims = { Consts.EAT_ICE, Consts.EAT_POPCORN, Consts.EAT_WORM, Consts.SCARE, Consts.DANCE };
		Music[] clips = { Assets.eatIceSound, Assets.eatPopcornSound, Assets.eatWormSound,
				Assets.scareSound, Assets.danceSound };
		for (int i = 0; i < 5; i++) {
			host.touch(295, 80 + 90 * i);
			assertAnimation(anims[i], clips[i]);
		}
	}

	@Test
	public void fallsAsleepAfterTwentySecondsAndWakesOnATouch() throws Exception {
		// Nineteen seconds after the game screen appears the chick still blinks, and sleep must
		// begin within two more seconds.
		host.waitFor(3.2 + 19);
		assertEquals(Consts.BLINK, GameScreen.getCurrAnimId());
		assertTrue(host.waitForAnim(Consts.START_SLEEP, 2));
		assertTrue(Host.playing(Assets.sleepingSound));
		assertTrue(host.waitForAnim(Consts.SLEEPING, 2));
		host.waitFor(2);
		assertTrue(Host.playing(Assets.sleepingSound));
		host.touch(160, 330);
		assertEquals(Consts.WAKE_UP, GameScreen.getCurrAnimId());
		// Waking stops the sleeping clip.
		assertFalse(Host.playing(Assets.sleepingSound));
		assertTrue(host.waitForAnim(Consts.BLINK, 1));
	}
}
