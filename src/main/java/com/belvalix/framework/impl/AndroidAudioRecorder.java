/*
 * Opens a 16-bit PCM microphone recording at the smallest buffer the platform allows. startRecord
 * must come before read, and dispose stops the recording and frees it.
 */
package com.belvalix.framework.impl;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.belvalix.framework.AudioRecorder;

/** Records 16-bit PCM from the microphone. */
public class AndroidAudioRecorder implements AudioRecorder {
	private final AudioRecord recorder;
	private final int buffSize;

	public AndroidAudioRecorder(int samplingRate, boolean isMono) {
		int channelConfig = isMono ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
		int minSize = AudioRecord.getMinBufferSize(samplingRate, channelConfig,
				AudioFormat.ENCODING_PCM_16BIT);
		// Two bytes a sample.
		buffSize = minSize / 2;
		recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, samplingRate, channelConfig,
				AudioFormat.ENCODING_PCM_16BIT, minSize);
	}

	@Override
	public int getBuffSize() {
		// In samples, not bytes: a 3584-byte minimum buffer gives 1792.
		return buffSize;
	}

	@Override
	public void startRecord() {
		recorder.startRecording();
	}

	@Override
	public void read(short[] samples, int offset, int numSamples) {
		// Fills numSamples shorts of the caller's array, starting at offset.
		recorder.read(samples, offset, numSamples);
	}

	@Override
	public void dispose() {
		recorder.stop();
		recorder.release();
	}
}
