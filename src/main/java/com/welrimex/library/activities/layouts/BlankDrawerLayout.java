/*
 * A drawer layout that treats the device as a tablet when the drawer_locked dimension rounds to a
 * nonzero pixel count. On a tablet it stops intercepting touches, and it can pin the drawer open
 * with the main frame shifted right by that same dimension.
 */
package com.welrimex.library.activities.layouts;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.welrimex.library.R;
import com.welrimex.library.commons.BlankObj;

public class BlankDrawerLayout extends DrawerLayout {

	public BlankDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BlankDrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BlankDrawerLayout(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// On a tablet every touch goes straight to the children, so no swipe can drag the drawer.
		return (getIsTabletDevice())? false:super.onInterceptTouchEvent(ev);
	}
	
	public Boolean getIsTabletDevice(){
		// The float dimension is rounded to the nearest pixel, so 0.4px gives 0 and the device
		// counts as a phone.
		return BlankObj.toInteger(getResources().getDimension(R.dimen.drawer_locked)) != 0;
	}
	
	public void setDrawerLocked(Boolean showDrawer) {
		if(showDrawer && getIsTabletDevice()){
			setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
			this.setScrimColor(getResources().getColor(R.color.transparent));
			FrameLayout activityMain = (FrameLayout)this.findViewById(R.id.blank_activity_main);
			DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) activityMain.getLayoutParams();		
			// The same dimension that marks a tablet becomes the left margin, so the content is
			// offset by exactly that amount.
			Integer marginLeft = BlankObj.toInteger(getResources().getDimension(R.dimen.drawer_locked));
			params.setMargins(marginLeft, 0, 0, 0);
		} else if(!showDrawer){
			setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
	}
}
