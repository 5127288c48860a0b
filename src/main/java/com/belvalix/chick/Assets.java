/*
 * Holds the game's images, audio devices and per-animation music clips as static fields that the
 * rest of the game shares, and maps an animation id to its clip. playMusic raises
 * AudioThread.isAnySoundPlaying before it starts a clip, and that flag is what pauses the
 * microphone loop in AudioThread. Every field starts null (bg and animButton start as arrays of
 * nulls), so the fields must be assigned before playMusic or the AudioThread constructor reads
 * them.
 */
package com.belvalix.chick;

import com.badlogic.gdx.audio.transform.SoundTouch;
import com.belvalix.framework.AudioDevice;
import com.belvalix.framework.AudioRecorder;
import com.belvalix.framework.Music;
import com.belvalix.framework.Pixmap;
import com.belvalix.framework.Sound;

public class Assets {

    public static Pixmap logo;
    /**
     * One slot per background, sized by Consts.BG_NUM (5).
     */
    public static Pixmap[] bg=new Pixmap[Consts.BG_NUM];
    public static Pixmap bHelp;
    public static Pixmap bQuit;
    public static Pixmap bScenceBg;
    public static Pixmap bScenceSwitch;
    public static Pixmap bScenceSwitchPressed;
    public static Pixmap imgHelp;
    /**
     * Five entries, matching the five positions in Consts.animButtonX and animButtonY.
     */
    public static Pixmap[] animButton=new Pixmap[5];

    public static AudioDevice device;
    public static AudioRecorder recorder;
    /**
     * The same SoundTouch object is taken by AudioThread, which sets its channels, rate, tempo and
     * pitch, so any other user shares those settings.
     */
    public static SoundTouch soundTouch;

    public static Music sleepingSound;
    public static Music rightWingSound;
    public static Music leftWingSound;
    public static Music headFallSound;
    public static Music eatPopcornSound;
    public static Music eatIceSound;
    public static Music eatWormSound;
    public static Music danceSound;
    public static Music bellySound;
    public static Music flingUpSound;
    public static Music flingDownSound;
    public static Music scareSound;
    public static Music headSound;
    public static Music eyeSound;
    public static Music mouthSound;

    // play sound one time
    public static void playSound(Sound sound) {
        sound.play(1);
    }

    // play the music belonging to an animation
    public static void playMusic(int animId){
        // This is set before the clip starts, so AudioThread stops reading the microphone and
        // skips playback. The Music implementation clears it when the clip completes or is paused.
        AudioThread.isAnySoundPlaying = true;
        // Ids with no clip here, such as LISTEN, TALK, BLINK, START_SLEEP and WAKE_UP, reach
        // default and start nothing; each listed clip must be non-null or play throws.
        switch(animId){
        case Consts.HEAD:
            headSound.play();
            break;
        case Consts.MOUTH:
            mouthSound.play();
            break;
        case Consts.EYE:
            eyeSound.play();
            break;
        case Consts.EAT_ICE:
            eatIceSound.play();
            break;
        case Consts.EAT_POPCORN:
            eatPopcornSound.play();
            break;
        case Consts.EAT_WORM:
            eatWormSound.play();
            break;
        case Consts.FLING_UP:
            flingUpSound.play();
            break;
        case Consts.FLING_DOWN:
            flingDownSound.play();
            break;
        case Consts.LEFT_WING:
            leftWingSound.play();
            break;
        case Consts.RIGHT_WING:
            rightWingSound.play();
            break;
        case Consts.BELLY:
            bellySound.play();
            break;
        case Consts.SLEEPING:
            sleepingSound.play();
            break;
        case Consts.HEADFALL:
            headFallSound.play();
            break;
        case Consts.DANCE:
            danceSound.play();
            break;
        case Consts.SCARE:
            scareSound.play();
            break;
        default:break;
        }


    }
}
