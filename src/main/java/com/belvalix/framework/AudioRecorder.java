package com.belvalix.framework;

public interface AudioRecorder {
	/** The number of samples AudioThread reads at a time. */
	public int getBuffSize();

	public void startRecord();

	public void read(short[] samples, int offset, int numSamples);

	public void dispose();
}
