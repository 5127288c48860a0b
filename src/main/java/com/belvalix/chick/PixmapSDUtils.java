/*
 * Loads animations/<dName>/<resName>.png from the assets as an RGB565 pixmap through the given
 * Graphics.
 */
package com.belvalix.chick;

import com.belvalix.framework.Graphics;
import com.belvalix.framework.Pixmap;

public class PixmapSDUtils {
	  static public Pixmap loadPngFromSD(Graphics g,String dName,String resName)
	  {
	    return g.newPixmap("animations/"+dName+"/"+resName+".png", Graphics.PixmapFormat.RGB565);
	  }
	}
