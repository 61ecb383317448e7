/*
 * A touch listener that detects two-finger swipes. A second pointer going down starts tracking
 * from the first finger's position, moves update the end point, and lifting a pointer compares the
 * distance moved against a threshold and reports the main direction to onSwipe. It always returns
 * false.
 */
package org.cocos2dx.cpp.moreapps;

import android.view.MotionEvent;
import android.view.View;

public abstract class GestureListener implements View.OnTouchListener {
    /**
     * Minimum distance, in event coordinates, along either axis for a lift to count as a swipe.
     */
    private static final int TRESHOLD = 100;
    private static final int NONE = 0;
    private static final int SWIPE = 1;

    /**
     * SWIPE only between a second pointer going down and a pointer lifting, so moves made with one
     * finger are ignored.
     */
    private int mode = NONE;
    private float startX, startY, stopX, stopY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == SWIPE) {
                    stopX = event.getX(0);
                    stopY = event.getY(0);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = SWIPE;
                // Both ends are taken from pointer index 0 and the stop point is reset to the
                // start, so lifting without moving gives a zero distance and no swipe.
                startX = event.getX(0);
                startY = event.getY(0);
                stopX = startX;
                stopY = startY;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                // Start (100,200) and stop (300,250) give deltaX 200, which is over 100 and larger
                // than deltaY 50. Start x is less than stop x, so the result is SWIPE_RIGHT. When
                // the two distances are equal, the vertical branch is taken.
                float deltaX = Math.abs(startX - stopX);
                float deltaY = Math.abs(startY - stopY);
                if (deltaX > TRESHOLD || deltaY > TRESHOLD) {
                    if (deltaX > deltaY) {
                        if (startX > stopX) {
                            onSwipe(Gesture.SWIPE_LEFT);
                        } else {
                            onSwipe(Gesture.SWIPE_RIGHT);
                        }
                    } else {
                        // Screen y grows downward, so a larger stop y means the fingers moved
                        // down.
                        if (startY < stopY)
                            onSwipe(Gesture.SWIPE_DOWN);
                        else
                            onSwipe(Gesture.SWIPE_UP);
                    }
                }
                break;
        }
        return false;
    }

    protected abstract void onSwipe(Gesture gesture);

    public enum Gesture {
        SWIPE_LEFT("SWIPE_TWO_FINGERS_LEFT_TO_CONTINUE"),
        SWIPE_RIGHT("SWIPE_TWO_FINGERS_RIGHT_TO_CONTINUE"),
        SWIPE_DOWN("SWIPE_TWO_FINGERS_DOWN_TO_CONTINUE"),
        SWIPE_UP("SWIPE_TWO_FINGERS_UP_TO_CONTINUE");

        public final String textKey;

        Gesture(String textKey) {
            this.textKey = textKey;
        }
    }
}
