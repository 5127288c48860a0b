package com.belvalix.chick;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belvalix.framework.Music;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Plays the host's part for Play and the tests: frames at 30 fps with Robolectric's clock and real
 * time together, touches and flings through the window, a microphone that delivers 44.1 kHz in
 * real time (a loud 1 kHz tone while "said", else quiet), clips that last 1 s, and a count of the
 * samples written to the audio device.
 */
class Host {
	static final int FRAME_MS = 33;
	final AtomicLong played = new AtomicLong();
	/** Samples the microphone delivered while the chick listened (10). */
	final AtomicLong recorded = new AtomicLong();
	/** The animations that ran while samples were written to the audio device. */
	final Set<Integer> animsWhilePlaying = ConcurrentHashMap.newKeySet();
	final boolean realTime;
	volatile long loudUntil;
	final ActivityController<Chick> controller;
	final Chick chick;

	/** Without real time, frames pass on Robolectric's clock alone. */
	Host(boolean realTime) throws Exception {
		this.realTime = realTime;
		// The render view invalidates itself each frame; unpaused, every invalidate moves the clock.
		ShadowChoreographer.setPaused(true);
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
			played.addAndGet(data.length / 2);
			animsWhilePlaying.add(GameScreen.getCurrAnimId());
		});
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
			long samples;

			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
				boolean loud = System.currentTimeMillis() < loudUntil;
				if (GameScreen.getCurrAnimId() == Consts.LISTEN)
					recorded.addAndGet(size);
				for (int i = 0; i < size; i++, samples++)
					data[offset + i] = loud ? (short) (8000 * Math.sin(2 * Math.PI * 1000 * samples / 44100.0)) : 0;
				try {
					Thread.sleep(size * 1000L / 44100);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				return size;
			}
		});
		GameScreen.state = GameScreen.GameState.Running;
		AudioThread.isAnySoundPlaying = false;
		AudioThread.recordSwitch = true;
		Field adTime = GameScreen.class.getDeclaredField("adTime");
		adTime.setAccessible(true);
		adTime.setFloat(null, 0);
		controller = Robolectric.buildActivity(Chick.class).setup();
		chick = controller.get();
		frame();
	}

	/** S seconds of frames. */
	void waitFor(double seconds) throws InterruptedException {
		for (int i = 0; i < Math.round(seconds * 1000 / FRAME_MS); i++)
			frame();
	}

	/** Frames until the animation is animId, at most S seconds of them; false if it never was. */
	boolean waitForAnim(int animId, double seconds) throws InterruptedException {
		for (int i = 0; i < seconds * 1000 / FRAME_MS && GameScreen.getCurrAnimId() != animId; i++)
			frame();
		return GameScreen.getCurrAnimId() == animId;
	}

	void frame() throws InterruptedException {
		if (realTime)
			Thread.sleep(FRAME_MS);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
		draw();
		shadowOf(Looper.getMainLooper()).idle();
	}

	Bitmap draw() {
		View decor = chick.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}

	void touch(int x, int y) throws InterruptedException {
		long t = SystemClock.uptimeMillis();
		send(t, t, MotionEvent.ACTION_DOWN, x, y);
		send(t, t + 50, MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** A quick swipe across the body, from inside the fling rectangle. */
	void fling(boolean up) throws InterruptedException {
		drag(110, up ? 350 : 190, up ? 190 : 350);
	}

	/** A quick vertical drag, 50 ms long. */
	void drag(int x, int fromY, int toY) throws InterruptedException {
		long t = SystemClock.uptimeMillis();
		send(t, t, MotionEvent.ACTION_DOWN, x, fromY);
		for (int i = 1; i <= 4; i++)
			send(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 4);
		send(t, t + 50, MotionEvent.ACTION_UP, x, toY);
		frame();
	}

	private void send(long downTime, long eventTime, int action, int x, int y) {
		MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, y, 0);
		chick.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean playing(Music music) throws Exception {
		Field player = music.getClass().getDeclaredField("mediaPlayer");
		player.setAccessible(true);
		return ((MediaPlayer) player.get(music)).isPlaying();
	}

	/** S seconds of frames while the microphone hears a loud tone. */
	void say(double seconds) throws InterruptedException {
		loudUntil = System.currentTimeMillis() + Math.round(seconds * 1000);
		waitFor(seconds);
	}

	/** Finishes the activity, so GameScreen.dispose stops its AudioThread, and waits for it. */
	void finish() throws InterruptedException {
		loudUntil = 0;
		chick.finish();
		controller.pause().stop().destroy();
		if (GameScreen.audioThread != null)
			GameScreen.audioThread.join(5000);
		ShadowAudioRecord.clearSource();
	}
}
