/*
 * Concrete header for the base list: it supplies header_refresh as the layout, binds a progress
 * bar, an arrow image and two text views from it, and switches them in each base-class hook. upDon
 * flips the arrow and changes its label, nowRefresh swaps the arrow for the progress bar, and
 * resetHeaderView restores the idle look with the time of the last completed refresh.
 */
package com.base.refresh.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.appbuild.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**最简单的下拉刷新控件*/
public class RefreshListView extends RefreshBaseListView {
	/**
	 * Hour and minute are not zero-padded, so single digits stay single.
	 */
	private static final SimpleDateFormat format = new SimpleDateFormat("MM-dd H:m:ss");
	
    private ProgressBar pull_to_refresh_progress;
    private ImageView pull_to_refresh_image;
    private TextView pull_to_refresh_text;
    private TextView pull_to_refresh_updated_at;
    /**
     * Set when the instance is created and renewed only by completeRefresh, so after a failed
     * refresh the label still shows the previous completion.
     */
    private long last_time=System.currentTimeMillis();

    /**
     * Only the constructor with attributes exists, the one used when the view is inflated from
     * XML.
     */
    public RefreshListView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected int getHeadLayoutId() {
        return R.layout.header_refresh;
    }

    @Override
    protected void initHeadView(View headView) {
        // Runs from the superclass constructor, which is why these four fields have no
        // initializers that would later overwrite them.
        pull_to_refresh_progress = (ProgressBar) headView.findViewById(R.id.pull_to_refresh_progress);
        pull_to_refresh_image = (ImageView) headView.findViewById(R.id.pull_to_refresh_image);
        pull_to_refresh_text = (TextView) headView.findViewById(R.id.pull_to_refresh_text);
        pull_to_refresh_updated_at = (TextView) headView.findViewById(R.id.pull_to_refresh_updated_at);
    }

    @Override
    protected void resetHeaderView() {
        pull_to_refresh_progress.setVisibility(View.INVISIBLE);
        pull_to_refresh_image.setVisibility(View.VISIBLE);
        pull_to_refresh_text.setText(R.string.pull_to_refresh_pull_label);
        pull_to_refresh_updated_at.setText("更新于: "+format.format(new Date(last_time)));
    }

    @Override
    protected void nowRefresh() {
        // The flip animation's fill-after keeps the arrow rotated, so the animation is cleared
        // before the arrow is hidden.
        pull_to_refresh_image.clearAnimation();
        pull_to_refresh_progress.setVisibility(View.VISIBLE);
        pull_to_refresh_image.setVisibility(View.INVISIBLE);
        pull_to_refresh_text.setText(R.string.pull_to_refresh_refreshing_label);
    }
    
    @Override
    protected void completeRefresh() {
    	last_time=System.currentTimeMillis();
    }
    
    @Override
    protected void upDon(RotateAnimation animation,boolean up) {
    	 // up is true when the header has been pulled fully into view and releasing would refresh.
    	 if (up) {
             pull_to_refresh_text.setText(R.string.pull_to_refresh_release_label);
         } else {
             pull_to_refresh_text.setText(R.string.pull_to_refresh_pull_label);
         }
         pull_to_refresh_image.clearAnimation();
         pull_to_refresh_image.setAnimation(animation);
         // The base class calls this only when the state actually changes, so each rotation starts
         // once per change, not on every move.
         animation.start();
    }
}
