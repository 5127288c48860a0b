/*
 * Maps elapsed time to one of a fixed set of frames, either stopping on the last frame or wrapping
 * around.
 */
package com.belvalix.chick;

import com.belvalix.framework.Pixmap;

public class Animation {
    public static final int ANIMATION_LOOPING = 0;
    public static final int ANIMATION_NONLOOPING = 1;

    final float frameDuration;
    final Pixmap[] keyFrames;

    public Animation(float frameDuration, Pixmap ... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }

    public Pixmap getKeyFrame (float stateTime, int mode, int frameNum) {
        int frameNumber = (int) (stateTime / frameDuration);
        if (mode == ANIMATION_NONLOOPING) {
            frameNumber = Math.min(keyFrames.length - 1, frameNumber);
        } else {
            // Wraps by frameNum, not keyFrames.length: with duration 0.13, stateTime 1.0 gives 7,
            // and frameNum 7 wraps it to 0.
            frameNumber = frameNumber % frameNum;
        }

        return keyFrames[frameNumber];
    }
}
