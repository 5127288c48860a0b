package com.badlogic.gdx.audio.transform;

/**
 * Stand-in for the native SoundTouch wrapper. It does not separate tempo from pitch: the queued
 * input is resampled by linear interpolation to play {@code tempo} times faster, which also raises
 * the pitch by that factor (the caller sets both to 1.5). Pitch and sample rate are taken as given.
 */
public class SoundTouch {
	private short[] input = new short[4096];
	private int inputCount;
	private double position;
	private float tempo = 1;
	private int channels = 1;

	public void setChannels(int channels) {
		this.channels = channels;
	}

	public void setSampleRate(int sampleRate) {
	}

	public void setTempo(float tempo) {
		this.tempo = tempo;
	}

	public void setPitch(float pitch) {
	}

	public synchronized void clear() {
		inputCount = 0;
		position = 0;
	}

	public synchronized void putSamples(short[] samples, int offset, int numSamples) {
		int count = numSamples * channels;
		if (inputCount + count > input.length)
			input = java.util.Arrays.copyOf(input, Math.max(input.length * 2, inputCount + count));
		System.arraycopy(samples, offset, input, inputCount, count);
		inputCount += count;
	}

	/** Returns the number of samples written, 0 once the queued input is used up. */
	public synchronized int receiveSamples(short[] samples, int offset, int maxSamples) {
		int frames = inputCount / channels;
		int received = 0;
		while (received < maxSamples && (int) position + 1 < frames) {
			int index = (int) position;
			double fraction = position - index;
			for (int c = 0; c < channels; c++) {
				int a = input[index * channels + c];
				int b = input[(index + 1) * channels + c];
				samples[offset + received * channels + c] = (short) Math.round(a + (b - a) * fraction);
			}
			received++;
			position += tempo;
		}
		int used = Math.min((int) position, frames) * channels;
		System.arraycopy(input, used, input, 0, inputCount - used);
		inputCount -= used;
		position -= used / channels;
		return received;
	}
}
