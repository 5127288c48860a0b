package com.inmobi.androidsdk;

/** Stand-in for the InMobi SDK: a request for an ad. */
public class IMAdRequest {
	public enum ErrorCode {
		NO_FILL
	}

	private boolean testMode;

	public void setTestMode(boolean testMode) {
		this.testMode = testMode;
	}
}
