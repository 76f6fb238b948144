/*
 * Hosts activities as views inside the container of an ActivityGroup. init stores the group and
 * container in static fields and must run before either startActivity overload. Each overload
 * clears the container, launches the target through the group's LocalActivityManager, and places
 * the resulting window's decor view full-size in the container.
 */
package com.torbevo.kalaok.views;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.torbevo.kalaok.activitys.InputRoomNumberActivity;
import com.torbevo.kalaok.activitys.TwoDimensionalCodeActivity;

public class ActivityGroupMananger {

	private static RelativeLayout container = null;
	private static ActivityGroup context = null;
	
	public static void init(RelativeLayout view, ActivityGroup act) {
		context = act;
		container = view;
	}
	
	public static void startActivity(Bundle b, Class<?> aclass) {
		// Old views are removed first, so the container holds only the newest hosted screen; if
		// init has not run, container is null and this call throws.
		container.removeAllViews();
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(context, aclass);
		if(b != null) intent.putExtras(b);
		ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The class name is used as the manager's id, so each target class maps to a single id.
		Window window = context.getLocalActivityManager().startActivity(aclass.getName(), intent);
		container.addView(window.getDecorView(), parms);
	}
	
	public static void startActivity(Class<?> aclass) {
		container.removeAllViews();
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(context, aclass);
		ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		Window window = context.getLocalActivityManager().startActivity(aclass.getName(), intent);
		container.addView(window.getDecorView(), parms);
	}
	
	public static void startScanningActivity() {
		startActivity(null, TwoDimensionalCodeActivity.class);
	}
	
	public static void startInputNumberActivity(Activity c) {
		// Unlike the methods above, this starts a normal activity from the given one rather than
		// inside the container.
		c.startActivity(new Intent(c, InputRoomNumberActivity.class));
	}
	
}
