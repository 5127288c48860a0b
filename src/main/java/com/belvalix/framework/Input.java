package com.belvalix.framework;

import java.util.List;

public interface Input {
	public static class KeyEvent {
		public int type;
		public int keyCode;
	}

	/**
	 * Types 3 and 4 are flings down and up that start on the chick's body.
	 */
	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;
		public static final int FLING_DOWN = 3;
		public static final int FLING_UP = 4;

		public int type;
		public int x, y;
	}

	public List<KeyEvent> getKeyEvents();

	public List<TouchEvent> getTouchEvents();
}
