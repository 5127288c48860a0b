/*
 * Runs a microphone loop. When the chick is blinking and a buffer is loud enough, it records until
 * the room has been quiet for a while, then plays the recording back through SoundTouch while
 * switching the animation to TALK. It shares static flags with Assets and GameScreen:
 * isAnySoundPlaying and the Help state pause the loop, and recordSwitch gates both recording and
 * playback. Assets.recorder, device and soundTouch must be set before construction, and the thread
 * disposes of the recorder and device when run ends.
 */
package com.belvalix.chick;

import android.content.Context;

import com.badlogic.gdx.audio.transform.SoundTouch;
import com.belvalix.framework.AudioDevice;
import com.belvalix.framework.AudioRecorder;

import java.math.BigDecimal;

public class AudioThread extends Thread {
	/**
	 * Levels in dB after calibration; only SPL_REC decides anything, since every level above it
	 * leads to TALK.
	 */
	private static final double SPL_1 = 105;
	private static final double SPL_2 = 110;
	private static final double SPL_3 = 115;
	private static final double SPL_REC = 98;
	private static final double P0 = 0.000002;
	/**
	 * Added to every computed level; it shifts the raw figure down by 80 dB.
	 */
	private static final int CALIB_DEFAULT = -80;
	/**
	 * Number of consecutive quiet buffers after which a recording ends.
	 */
	private static int REC_DEL_TIME=20;
	/**
	 * Set when a clip starts during recording; while true, the playback loop exits at once, and it
	 * is cleared only when a later recording ends on silence.
	 */
	public static boolean isJimmyPlaying = false;
	public static boolean recordSwitch = true;		//mic on switch
	public static boolean isAnySoundPlaying = false;	
	private volatile int BUFFSIZE = 0;
	private int caliberationValue = CALIB_DEFAULT;
	private volatile boolean isRunning;

	
	private int recordDelayTimer = REC_DEL_TIME;
	private boolean isStartRecord = false;
	
	AudioRecorder recorder = null;
	AudioDevice device = null;
	Context mContext = null;
	String PREFS_NAME = "SPLMETER";
	
	// sound touch
	SoundTouch soundTouch;
	public AudioThread() {
		caliberationValue = CALIB_DEFAULT;
		isRunning = true;
		recorder = Assets.recorder;
		device = Assets.device;
		soundTouch = Assets.soundTouch;
		// Mono at 44100 Hz, with tempo and pitch of 1.5, so the voice comes back 1.5 times faster
		// and higher.
		soundTouch.setChannels(1);
		soundTouch.setSampleRate(44100);
		soundTouch.setTempo(1.5f);
		soundTouch.setPitch(1.5f);
		
		BUFFSIZE = recorder.getBuffSize();
	}

	public void startThread() {
		isRunning = true;
		// Thread.start throws IllegalThreadStateException if this is called a second time on the
		// same object.
		this.start();
	}

	public void stopThread() {
		// Only clears the flag; the loop notices it at the top of the next pass, so a recording in
		// progress runs to its end first.
		isRunning = false;
	}

	@Override
	public void run() {
		try {
			recorder.startRecord();
			while (isRunning) {
				// no play back when play some music or show help
				if(isAnySoundPlaying || GameScreen.state==GameScreen.GameState.Help){
					// sleep 400 ms for music playing; a recording that a touch cut off ends here
					isStartRecord = false;
					sleep(400); 
					continue;
				}
				// read audio data from mic
				int SIZE=BUFFSIZE;
				// A fresh buffer each pass; it is reused for the recording and playback loops
				// below.
				short[] tempBuffer=new short[SIZE];
				recorder.read(tempBuffer,0,SIZE);
				// get RMS spl
				double splValue = getSPL(tempBuffer,SIZE);
				// Listening can only start from the BLINK animation, so loud sound during other
				// animations is ignored.
				if(GameScreen.getCurrAnimId()==Consts.BLINK && splValue>SPL_REC){
					isStartRecord=true;
					recordDelayTimer = REC_DEL_TIME;
					GameScreen.setCurrAnimId(Consts.LISTEN);
				}
				// Audio Recording
				soundTouch.clear();
				// Example: with REC_DEL_TIME at 20, recording stops after 20 consecutive buffers
				// at or below 98 dB; any louder buffer resets the count to 20.
				while(isStartRecord && recordSwitch){
					if(isAnySoundPlaying){
						recordDelayTimer = 0;
						isStartRecord = false;
						isJimmyPlaying = true;
						break; 			// no play back when play some music
					}
					// The buffer already read is fed first, so the loud buffer that started the
					// recording is kept.
					soundTouch.putSamples(tempBuffer, 0, SIZE);
					recorder.read(tempBuffer,0,SIZE);
					splValue=getSPL(tempBuffer,SIZE);
					if(splValue>SPL_REC){
						recordDelayTimer = REC_DEL_TIME;
					}else{
						recordDelayTimer--;
					}
					if(recordDelayTimer<=0){
						isStartRecord=false;
						isJimmyPlaying = false;
					}
				}
				// Audio Playing Back
				boolean isFinishPlayBack = false;
				while (true) {
					int readSamples = soundTouch.receiveSamples(tempBuffer, 0, SIZE);
					// Ends when SoundTouch has nothing more to give, when a clip interrupted the
					// recording, or when the mic switch is off.
					if (readSamples <= 0 || isJimmyPlaying || !recordSwitch)	break;
					// check spl to control lip movement
					setTalkBySPL(getSPL(tempBuffer,readSamples));
					// play back spl
					device.writeSamples(tempBuffer, 0, readSamples);
					isFinishPlayBack = true;
				}
				// Returns to BLINK only if at least one chunk was played.
				if(isFinishPlayBack){
					GameScreen.setCurrAnimId(Consts.BLINK);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only recorder is checked; device is disposed alongside it and must also be set.
		if(recorder!=null){
			recorder.dispose();
			device.dispose();
		}
	}

	public double round(double d, int decimalPlace) {
		// Rounds half up on the decimal text of d, e.g. 93.979 with 2 places gives 93.98.
		return new BigDecimal(Double.toString(d)).setScale(decimalPlace,
				BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	private double getSPL(final short[] buffer,int size) {
		double watts = 0.0d;

		for (int i = 0; i < size; i++) {
			// Each square fits in an int: 32768 squared is about 1.07e9, below the int limit.
			watts += buffer[i] * buffer[i];
		}
		// Root-mean-square amplitude over P0, in decibels. Example: 1000 in every sample gives an
		// RMS of 1000, 1000/0.000002 = 5e8, 20·log10 = 173.98, minus 80 = 93.98, below SPL_REC. A
		// size of 0 gives NaN, which fails every comparison and so never counts as loud.
		double db = 20.0 * Math.log10(Math.sqrt((watts / size))/ P0);

		// calibrate
		db += caliberationValue;
		// a silent buffer gives -Infinity, which BigDecimal cannot parse
		if (Double.isInfinite(db) || Double.isNaN(db)) {
			return db;
		}
		return round(db, 2);
	}

	/**
	 * Any level above SPL_REC sets TALK, whichever band it falls in; a level at or below it leaves
	 * the current animation as it is.
	 */
	private void setTalkBySPL(double spl) {
		if (spl <= SPL_REC) {		// too quiet to talk
			return;
		} else if (spl <= SPL_1) {
			GameScreen.setCurrAnimId(Consts.TALK);
		} else if (spl <= SPL_2) {
			GameScreen.setCurrAnimId(Consts.TALK);
		} else if (spl <= SPL_3) {
			GameScreen.setCurrAnimId(Consts.TALK);
		} else if (spl > SPL_REC) {
			GameScreen.setCurrAnimId(Consts.TALK);
		}
	}
	
	public static void setRecordSwitch(boolean rs){
		recordSwitch = rs;
	}
}
