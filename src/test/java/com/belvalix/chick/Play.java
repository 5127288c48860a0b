/*
 * Drives the game from a script: each ';'-separated command in the play system property is split
 * on whitespace and dispatched to a Host call, then report prints what changed. The logged field
 * holds the position in the ShadowLog list between reports, so each log line is checked and
 * printed at most once. Every report shows the current screen class, the animation id, the state,
 * the visible views and the played count.
 */
package com.belvalix.chick;

import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * The start: launches Chick under Robolectric and runs the ';'-separated commands of -Dplay:
 * wait S, touch X Y, fling up|down, say S, shot FILE. After each it prints the stand-ins' new log
 * lines and the game's state. Not part of the test run: mvn -q test -Dtest=Play -Dplay="..."
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	private static final List<String> STAND_INS = Arrays.asList("AdView", "MMAdView", "IMAdView",
			"MobclickAgent", "FlurryAgent", "AppCircle");
	/**
	 * Index of the first ShadowLog entry not yet checked; it only grows.
	 */
	private int logged;

	@Test
	public void play() throws Exception {
		Host host = new Host(true);
		report(host, "start");
		// An unset property splits into one empty command, which the empty case skips, so only the
		// start report prints.
		for (String command : System.getProperty("play", "").split(";")) {
			String[] words = command.trim().split("\\s+");
			switch (words[0]) {
			case "wait":
				host.waitFor(Double.parseDouble(words[1]));
				break;
			case "touch":
				host.touch(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
				break;
			case "fling":
				host.fling(words[1].equals("up"));
				break;
			case "say":
				host.say(Double.parseDouble(words[1]));
				break;
			case "shot":
				try (FileOutputStream out = new FileOutputStream(words[1])) {
					host.draw().compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				break;
			// Blank commands from doubled or padded separators skip the report through continue.
			case "":
				continue;
			default:
				throw new IllegalArgumentException("unknown command: " + command);
			}
			report(host, command.trim());
		}
		host.finish();
	}

	private void report(Host host, String command) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		// Only entries whose tag is in STAND_INS are printed, but the index moves past every
		// entry.
		for (; logged < logs.size(); logged++)
			if (STAND_INS.contains(logs.get(logged).tag))
				System.out.println("  " + logs.get(logged).tag + ": " + logs.get(logged).msg);
		StringBuilder shown = new StringBuilder();
		// The views and names arrays pair by index, so adding a view means adding its name at the
		// same position.
		View[] views = { Chick.adMobView, Chick.adMMView, Chick.adIMView, Chick.scrollRelative, Chick.helpView, Chick.quitButton };
		String[] names = { "adView", "mmadView", "imAdview", "scrollRelative", "help", "quit" };
		for (int i = 0; i < views.length; i++)
			if (views[i].getVisibility() == View.VISIBLE)
				shown.append(shown.length() > 0 ? "," : "").append(names[i]);
		System.out.println("> " + command + "\nscreen=" + host.chick.getCurrentScreen().getClass().getSimpleName()
				+ " anim=" + GameScreen.getCurrAnimId() + " state=" + GameScreen.state + " shown=" + shown
				+ " played=" + host.played.get());
	}
}
