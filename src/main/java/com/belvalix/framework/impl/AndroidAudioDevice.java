/*
 * Streams 16-bit PCM samples to an AudioTrack that starts playing as soon as it is built, so each
 * write is heard once the track's buffer takes it.
 */
package com.belvalix.framework.impl;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.belvalix.framework.AudioDevice;

/** Plays 16-bit PCM samples on an AudioTrack in stream mode. */
public class AndroidAudioDevice implements AudioDevice {
	private final AudioTrack track;
	/**
	 * Grows to the largest write so far and is then reused, so repeated writes of the same size
	 * allocate nothing.
	 */
	private byte[] buffer = new byte[0];

	public AndroidAudioDevice(int samplingRate, boolean isMono) {
		int channelConfig = isMono ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
		int minSize = AudioTrack.getMinBufferSize(samplingRate, channelConfig,
				AudioFormat.ENCODING_PCM_16BIT);
		track = new AudioTrack(AudioManager.STREAM_MUSIC, samplingRate, channelConfig,
				AudioFormat.ENCODING_PCM_16BIT, minSize, AudioTrack.MODE_STREAM);
		track.play();
	}

	/** Writes the samples as little-endian bytes, which the track takes whole. */
	@Override
	public void writeSamples(short[] samples, int offset, int numSamples) {
		if (buffer.length < numSamples * 2)
			buffer = new byte[numSamples * 2];
		for (int i = 0; i < numSamples; i++) {
			short sample = samples[offset + i];
			// Low byte first: the sample 0x1234 becomes the bytes 0x34, 0x12.
			buffer[i * 2] = (byte) sample;
			buffer[i * 2 + 1] = (byte) (sample >> 8);
		}
		track.write(buffer, 0, numSamples * 2);
	}

	@Override
	public void dispose() {
		// The track can't be used after release, so no write may follow dispose.
		track.stop();
		track.release();
	}
}
