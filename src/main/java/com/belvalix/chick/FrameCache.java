/*
 * Loads animation frames one at a time from animations/dName/n.jpg into a shared queue and picks
 * the frame from elapsed time. When as many frames as frameNum gives have been shown, it sets
 * GameScreen.isCurrAnimFinished. One lazily created instance holds all the counters, so a single
 * animation is tracked at a time.
 */
package com.belvalix.chick;

import com.belvalix.framework.Graphics;
import com.belvalix.framework.Pixmap;
import com.belvalix.utils.Array;

public class FrameCache {
	private static FrameCache instance = null;
	public static final Array<Pixmap> preloadQueue = new Array<Pixmap>();
	int CACHE_NUM=1;
	int ONCE_LOAD_NUM=1;
	int loadedNum=0;
	int drawedNum=0;
	int frameId=0;
	int currAnimId=0;
	public static synchronized FrameCache getInstance(){
		if(instance==null)
			instance=new FrameCache();
		return instance;
	}
	
	public  Pixmap getFrame(Graphics g,String dName,float animTime,float frameDuration,int animId){
		// Switching or restarting (animTime set back) an animation drops the queued frames and
		// restarts the counts.
		if(currAnimId!=animId || (int)(animTime/frameDuration)<frameId){
			currAnimId=animId;
			frameId=0;
			drawedNum=0;
			loadedNum=0;
			preloadQueue.clear();
		}
		// With CACHE_NUM and ONCE_LOAD_NUM both 1, at most one image is queued, and the next file
		// loads only once the queue is empty.
		if(preloadQueue.size<CACHE_NUM){
			int i;
			for(i=0;i<ONCE_LOAD_NUM;i++){
				if(loadedNum+i>=Consts.frameNum[animId])break;
				preloadQueue.add(g.newPixmap("animations/"+dName+"/"+(loadedNum+i)+".jpg", Graphics.PixmapFormat.RGB565));
			}
			loadedNum=loadedNum+i;
		}
		int tmpFrameId=(int)(animTime/frameDuration);
		Pixmap img;
		// A new index advances by exactly one image, even if time jumped several frames.
		if(frameId!=tmpFrameId){
			frameId=tmpFrameId;
			drawedNum++;
			img=preloadQueue.removeIndex(0);
		}else{
			img=preloadQueue.get(0);
		}
		// After the last frame, the counts reset so the same animation loads again from 0.jpg.
		if(drawedNum==Consts.frameNum[animId]){
			drawedNum=0;
			loadedNum=0;
			GameScreen.isCurrAnimFinished=true;
		}
		return img;
	}
}
