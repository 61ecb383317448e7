/*
 * A FrameLayout that measures itself as a square by passing the height spec as both the width and
 * the height, so the width follows the height constraint.
 */
package org.cocos2dx.cpp.custom_layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquaredFrameLayout extends FrameLayout {

	public SquaredFrameLayout(Context context) {
		super(context);
	}

	public SquaredFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquaredFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
    /**
     * The width spec is ignored. An exact height of 300 px gives a 300x300 layout whatever the
     * parent's width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //Snap to height
    	super.onMeasure(heightMeasureSpec, heightMeasureSpec); 
    }
}
