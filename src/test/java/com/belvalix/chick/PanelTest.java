/*
 * Drives the views around the game on a Host without real time. The tests check visibility, the
 * game state, scroll positions, and the messages logged under the analytics and catalog tags. The
 * ad and analytics checks call a RedAdListener directly with the activity's three ad views rather
 * than waiting for networks.
 */
package com.belvalix.chick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belvalix.ads.RedAdListener;
import com.google.ads.AdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Help, the scene panel, the ads, analytics and the app catalog. */
@RunWith(RobolectricTestRunner.class)
public class PanelTest {
	private Host host;

	@Before
	public void start() throws Exception {
		host = new Host(false);
	}

	@After
	public void finish() throws Exception {
		host.finish();
	}

	/**
	 * Collects, in order, the messages Robolectric captured for one log tag.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	private static void assertShown(boolean adMob, boolean mm, boolean im) {
		assertEquals(adMob, Chick.adMobView.getVisibility() == View.VISIBLE);
		assertEquals(mm, Chick.adMMView.getVisibility() == View.VISIBLE);
		assertEquals(im, Chick.adIMView.getVisibility() == View.VISIBLE);
	}

	@Test
	public void helpPausesTheGameUntilQuit() throws Exception {
		host.waitFor(3.2);
		host.touch(160, 160);
		// The head is touched first so that a known animation is current when help opens from the
		// top-left corner.
		host.touch(20, 20);
		assertEquals(GameScreen.GameState.Help, GameScreen.state);
		assertEquals(View.VISIBLE, Chick.helpView.getVisibility());
		assertEquals(View.VISIBLE, Chick.quitButton.getVisibility());
		host.waitFor(3);
		// Three seconds later the head animation is still current, so the game did not advance
		// while help was shown.
		assertEquals(Consts.HEAD, GameScreen.getCurrAnimId());
		host.touch(285, 20);
		assertEquals(GameScreen.GameState.Running, GameScreen.state);
		assertEquals(View.GONE, Chick.helpView.getVisibility());
		assertEquals(View.GONE, Chick.quitButton.getVisibility());
		assertTrue(host.waitForAnim(Consts.BLINK, 2.1));
	}

	@Test
	public void scenePanelOpensAtTheFirstBackgroundAndSnapsToTheNearest() throws Exception {
		// Message 1 opens the scene panel and message 0 closes it.
		Chick.mHandler.sendEmptyMessage(1);
		host.waitFor(0.1);
		assertTrue(GameScreen.isScenceSwitchOpen);
		assertEquals(View.VISIBLE, Chick.scrollRelative.getVisibility());
		// The panel opens scrolled by the content's top padding, which is where the first
		// background begins.
		assertEquals(Chick.contentView.getPaddingTop(), Chick.scrollView.getScrollY());
		host.drag(160, 300, 200);
		host.waitFor(0.5);
		// The upward drag of 100 pixels is released, and ScrollPager's posted snap then leaves the
		// scroll at the second child's top.
		assertEquals(Chick.contentView.getChildAt(1).getTop(), Chick.scrollView.getScrollY());
		Chick.mHandler.sendEmptyMessage(0);
		host.frame();
		assertFalse(GameScreen.isScenceSwitchOpen);
		assertEquals(View.INVISIBLE, Chick.scrollRelative.getVisibility());
	}

	@Test
	public void adsFallBackFromAdMobToMillennialToInMobi() throws Exception {
		// No network fills an ad: AdMob failed, then Millennial Media, then InMobi.
		assertShown(false, false, false);
		RedAdListener listener = new RedAdListener();
		listener.onReceiveAd(Chick.adMobView);
		// While AdMob shows, Millennial and InMobi callbacks change nothing.
		assertShown(true, false, false);
		listener.MMAdReturned(Chick.adMMView);
		listener.MMAdFailed(Chick.adMMView);
		listener.onAdRequestCompleted(Chick.adIMView);
		assertShown(true, false, false);
		listener.onFailedToReceiveAd(Chick.adMobView, AdRequest.ErrorCode.NO_FILL);
		// When AdMob fails, Millennial takes over, and an InMobi result still can't replace it.
		assertShown(false, true, false);
		listener.onAdRequestCompleted(Chick.adIMView);
		assertShown(false, true, false);
		listener.MMAdFailed(Chick.adMMView);
		assertShown(false, false, true);
		// A Millennial ad that returns after the fall back to InMobi takes the slot back.
		listener.MMAdReturned(Chick.adMMView);
		assertShown(false, true, false);
	}

	@Test
	public void analyticsHearTheLifecycleAndAdClicks() throws Exception {
		RedAdListener listener = new RedAdListener();
		listener.onLeaveApplication(Chick.adMobView);
		listener.MMAdClickedToNewBrowser(Chick.adMMView);
		listener.onShowAdScreen(Chick.adIMView);
		host.controller.pause().stop();
		// Each of the three ad callbacks logs one event; pause and stop add onPause and end the
		// Flurry session.
		assertEquals(Arrays.asList("onError", "update", "onResume", "onEvent admob",
				"onEvent Millenial Media", "onEvent inmobi", "onPause"), logs("MobclickAgent"));
		assertEquals(Arrays.asList("enableAppCircle", "onStartSession " + Consts.FLURRY_ID, "onEndSession"),
				logs("FlurryAgent"));
		// Restarting leaves the activity resumed for finish to tear down.
		host.controller.start().resume();
	}

	@Test
	public void catalogOpensOnceFifteenSecondsIn() throws Exception {
		// At 3.2 s of loading plus 14.7 s no catalog has opened; 0.6 s later it has opened, and
		// after 16 s more it has still opened only once.
		host.waitFor(3.2 + 14.7);
		assertEquals(0, logs("AppCircle").size());
		host.waitFor(0.6);
		assertEquals(Arrays.asList("openCatalog YOUR_CATALOG_ID"), logs("AppCircle"));
		host.waitFor(16);
		assertEquals(1, logs("AppCircle").size());
	}
}
