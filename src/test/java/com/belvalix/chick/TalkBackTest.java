/*
 * Checks talk-back through Host: loud sound starts LISTEN, and quiet then returns the chick to
 * BLINK, with TALK shown while audio plays. Two more cases check that a playing clip blocks
 * listening or cuts a recording off unplayed.
 */
package com.belvalix.chick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chick listens to a loud sound while it blinks and says it back faster and higher. */
@RunWith(RobolectricTestRunner.class)
public class TalkBackTest {
	private Host host;

	@Before
	public void start() throws Exception {
		host = new Host(true);
		host.waitFor(3.2);
	}

	@After
	public void finish() throws Exception {
		host.finish();
	}

	@Test
	public void listensThenTalksBackTwoThirdsAsLong() throws Exception {
		host.say(1);
		assertEquals(Consts.LISTEN, GameScreen.getCurrAnimId());
		// 20 quiet reads of the host's 0.25 s buffer end the recording.
		assertTrue(host.waitForAnim(Consts.BLINK, 8));
		assertTrue(host.animsWhilePlaying.contains(Consts.TALK));
		// Integer arithmetic: if 48000 samples were recorded, 32000 are expected and a played
		// count within 1600 of that (one twentieth) passes.
		long expected = host.recorded.get() * 2 / 3;
		assertTrue(host.played.get() + " of " + expected, Math.abs(host.played.get() - expected) < expected / 20);
	}

	@Test
	public void doesNotListenWhileAClipPlays() throws Exception {
		host.touch(160, 160);
		host.say(0.3);
		// While the clip started by the touch plays, sound must not bring LISTEN within 2.1 s, and
		// afterwards a louder say must.
		assertFalse(host.waitForAnim(Consts.LISTEN, 2.1));
		assertEquals(Consts.BLINK, GameScreen.getCurrAnimId());
		host.say(1);
		assertTrue(host.waitForAnim(Consts.LISTEN, 1));
	}

	@Test
	public void aClipThatStartsWhileListeningEndsTheRecordingUnplayed() throws Exception {
		host.say(1);
		host.touch(160, 330);
		host.waitFor(9);
		assertEquals(Consts.BLINK, GameScreen.getCurrAnimId());
		host.say(1);
		assertEquals(Consts.LISTEN, GameScreen.getCurrAnimId());
		// A clip started directly during listening must end the recording without talk-back, so
		// played is still 0 a second later.
		Assets.playMusic(Consts.BELLY);
		host.waitFor(1);
		assertEquals(0, host.played.get());
	}
}
