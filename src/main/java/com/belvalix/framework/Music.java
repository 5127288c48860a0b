/*
 * A clip that plays, pauses and can be set to loop.
 */
package com.belvalix.framework;

public interface Music {
	public void play();

	public void pause();

	public void setLooping(boolean looping);
}
