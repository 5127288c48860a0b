/*
 * Game-wide constants: timing, ad and probability settings, animation ids with their frame counts,
 * and button layout fields. Ids 0 to 19 index frameNum and time, which are sized by animNum and
 * start as zeros, so they must be filled before FrameCache reads frameNum. Apart from bInterval,
 * bHelpX and bHelpY, the layout ints are not final and start at zero until assigned.
 */
package com.belvalix.chick;

public class Consts {

	public static final int BG_NUM=5; //背景
	public static final String FLURRY_ID="YOUR_FLURRY_API_KEY"; //flurry
	public static final int AD_TIME=15; //广告刷新时间
	public static final int PERSENT=3; // 设定概率
	public static final int PERSENT_LEVEL=10000; // 统计数据级别
	/**
	 * Seconds per frame; FrameCache turns elapsed time into a frame index by dividing by it, e.g.
	 * 0.30 s at 0.13 gives frame 2.
	 */
	public static final float FRAME_DURATION=0.13f;// 动画切换速度
	public static final float FRAME_DURATION_TALK=0.05f;// 说话动画切换速度
	public static final float TIME_TO_SLEEP=20.0f;// 倒计时
	
	public static final float HEAD_START_NOTOUCH=0.13f;// 头停止循环的时候
	public static final float HEAD_END_NOTOUCH=3.9f;// 头开始循环的时候
	
	public static final float BELLY_START_NOTOUCH=0.39f; // 肚子停止循环的时候
	public static final float BELLY_END_NOTOUCH=8.32f; // 肚子开始循环的时候

	public static final float TALK_FRAME_DURATION=0.1f;

	/**
	 * Fling area as x, y, width and height.
	 */
	public static final int FLING_X=100;
	public static final int FLING_Y=170;
	public static final int FLING_W=133;
	public static final int FLING_H=191;
		
	/**
	 * Must equal the number of ids below (0 to 19), since it sizes frameNum and time.
	 */
	public static final int animNum=20;
	
    /**
     * Ids passed to GameScreen.setCurrAnimId and Assets.playMusic; each one also indexes frameNum.
     */
    public static final int HEAD = 0;			// 0 头 15
    public static final int MOUTH = 1;			// 1 嘴 25
    public static final int BELLY = 2;			// 2 肚 15
    public static final int EAT_ICE = 3;		// 3 吃 70
    public static final int EAT_POPCORN = 4;	// 4 吃 35
    public static final int EAT_WORM = 5;		// 5 吃 56
    public static final int EYE = 6;			// 6 眼 18
    public static final int FLING_DOWN = 7;		// 7 甩 16
    public static final int FLING_UP = 8;		// 8 甩 30
    public static final int SCARE = 9;			// 9 甩 43
    public static final int LISTEN = 10;		// 10 听 4
    public static final int TALK = 11;			// 11 说 7
    public static final int BLINK = 12;			// 12 闭 17
    public static final int HEADFALL = 13;		// 13 保龄球 18
    public static final int LEFT_WING = 14;		// 14 左翅 15
    public static final int RIGHT_WING = 15;	// 15 右翅 18
    public static final int START_SLEEP = 16;	// 16 渐睡 10
    public static final int SLEEPING = 17;		// 17 睡着 7
    public static final int WAKE_UP = 18;		// 18 唤醒 5
    public static final int DANCE = 19;			// 19 跳 55

    /**
     * Frame counts per animation; frame images are named 0.jpg to count-1.jpg, so a count larger
     * than the files on disk fails on load.
     */
    public static final int headNum=15;
    public static final int mouthNum=25;
    public static final int bellyNum=15;
    public static final int eatIceNum=70;
    public static final int eatPopcornNum=35;
    public static final int eatWormNum=56;
    public static final int eyeNum=18;
    public static final int flingDownNum=16;
    public static final int flingUpNum=30;
    public static final int scareNum=43;
    public static final int listenNum=4;
    public static final int talkNum=7;
    public static final int blinkNum=17;
    public static final int headFallNum=18;
    public static final int leftWingNum=15;
    public static final int rightWingNum=18;
    public static final int startSleepNum=10;
    public static final int sleepingNum=7;
    public static final int wakeUpNum=5;
    public static final int danceNum=55;
    
    /**
     * Final fixes only the array reference; the entries are not copied from the counts above here
     * and stay writable.
     */
    public static final int[] frameNum=new int[animNum];
    public static final float[] time=new float[animNum];
    
    /**
     * Five button positions, one for each Assets.animButton image.
     */
    public static int[] animButtonX=new int[5];
    public static int[] animButtonY=new int[5];
    public static int animButtonW,animButtonH;
    public static int bQuitW,bQuitH,bQuitX,bQuitY;
    public static int bScenceSwitchW,bScenceSwitchH,bScenceSwitchX,bScenceSwitchY;
    public static int bScenceBgX,bScenceBgY;
    public static int bHelpW,bHelpH;
    public static int bInterval=5;
    public static int bHelpX=5;
    public static int bHelpY=5;
}
