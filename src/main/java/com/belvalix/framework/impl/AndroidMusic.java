package com.belvalix.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.belvalix.chick.AudioThread;
import com.belvalix.framework.Music;

/**
 * A clip on a MediaPlayer. AudioThread stops listening while a clip plays, so the flag that
 * Assets.playMusic sets is cleared here when the clip completes or is paused.
 */
public class AndroidMusic implements Music, MediaPlayer.OnCompletionListener {
	MediaPlayer mediaPlayer;

	public AndroidMusic(AssetFileDescriptor assetDescriptor) {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
					assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(this);
		} catch (Exception e) {
			throw new RuntimeException("Couldn't load music", e);
		}
	}

	@Override
	public void play() {
		if (!mediaPlayer.isPlaying())
			mediaPlayer.start();
	}

	@Override
	public void pause() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
		AudioThread.isAnySoundPlaying = false;
	}

	@Override
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		AudioThread.isAnySoundPlaying = false;
	}
}
