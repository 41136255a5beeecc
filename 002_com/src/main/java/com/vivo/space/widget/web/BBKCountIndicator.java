/*
 * Shows the position in a paged sequence, either as a row of dot images or, when there are more
 * than maxDotCount pages, as "current/total" text. totalCount, currentIndex and useDots are shared
 * by all methods and pick which of the two child views is visible. setTotalCount resizes the dot
 * row or switches to text, stores the new total, and then calls setCurrentIndex. setCurrentIndex
 * clamps the index and marks exactly one dot with the selected drawable.
 */
package com.vivo.space.widget.web;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BBKCountIndicator extends LinearLayout
    implements PageIndicator {

    private Context context = null;
    
    /**
     * Number of pages shown; setCurrentIndex clamps against this, so setTotalCount stores it
     * before calling setCurrentIndex.
     */
    private int totalCount = 0;
    private int currentIndex = 0;
    
    private Drawable selectedDrawable = null;
    private Drawable unselectedDrawable = null;
 
    /**
     * Threshold between the two modes: a total of 10 shows ten dots, a total of 11 shows text such
     * as "1/11".
     */
    private int maxDotCount = 10;
    /**
     * True while the dot row is visible; setCurrentIndex reads it to choose between updating dots
     * and updating text.
     */
    private boolean useDots = true;
    
    private LinearLayout dotContainer = null;
    private TextView countText = null;

    /**
     * This constructor leaves both drawables null, so dots show no image until refreshDrawables
     * supplies them and the dots are redrawn.
     */
    public BBKCountIndicator(Context context) {
        super(context);

        initViews(context);
    }

    public BBKCountIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = context.getResources();
        selectedDrawable = res.getDrawable(2131165525);
        unselectedDrawable = res.getDrawable(2131165526);
        initViews(context);
    }

    /**
     * Only replaces the fields; existing dot views keep their old images until setCurrentIndex
     * reassigns a drawable to every dot.
     */
    public final void refreshDrawables()
    {
        Resources res = getContext().getResources();

        unselectedDrawable= res.getDrawable(2131165651);
        selectedDrawable = res.getDrawable(2131165650);
    }
    
    /**
     * Runs from the constructors while totalCount is 0, so the dot branch is taken with an empty
     * loop and nothing is selected.
     */
    private void initViews(Context context) {
    	this.context = context;
    	
        dotContainer = new LinearLayout(context);
        dotContainer.setOrientation(getOrientation());
        addView(dotContainer, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        countText = new TextView(context);
        countText.setGravity(Gravity.CENTER);
        addView(countText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        
        // Upper clamp runs first so the lower clamp can repair it: a total of 0 gives -1 here,
        // then 0 below.
        if (currentIndex >= totalCount){
        	currentIndex = totalCount - 1;
        }
        if (currentIndex < 0){
        	currentIndex = 0;
        }
        
        if (totalCount <= maxDotCount){
	        dotContainer.setVisibility(VISIBLE);
	        countText.setVisibility(GONE);
	        useDots = true;
	        
	        for (int i = 0; i < totalCount; i++){
	        	ImageView image = new ImageView(this.context);
	        	image.setImageDrawable(unselectedDrawable);
	        	
	        	android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
	        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        	layoutParams.weight = 1;
	        	layoutParams.gravity = Gravity.CENTER;
	        	
	            dotContainer.addView(image, layoutParams);
	        }
	        
	        // getChildAt returns null when there are no dots, for example at construction, so the
	        // selected drawable is skipped.
	        ImageView imgCur = (ImageView)dotContainer.getChildAt(currentIndex);
	        if (imgCur != null){
	        	// A level-list selected drawable gets the page index as its level, so each
	        	// position can show its own image.
	        	if (selectedDrawable instanceof LevelListDrawable) {
	        		selectedDrawable.setLevel(currentIndex); 
	        	}
	        	imgCur.setImageDrawable(selectedDrawable);
	        }
        }
        else{
            dotContainer.setVisibility(GONE);
            countText.setVisibility(VISIBLE);
            useDots = false;
            
            // A zero-based index of 11 with 15 pages shows "12/15".
            String countStr = String.valueOf(currentIndex + 1) + "/" + String.valueOf(totalCount);
            countText.setText(countStr);
        }
    }
    
    /**
     * Clamps to 0..totalCount-1, so with 3 pages an index of 5 becomes 2, and with 0 pages any
     * index becomes 0. Either repaints every dot or rewrites the text, then stores the clamped
     * value.
     */
    @Override
    public final void setCurrentIndex(int focusIndex){
    	if (focusIndex >= totalCount){
    		focusIndex = totalCount - 1;
    	}
    	if (focusIndex < 0){
    		focusIndex = 0;
    	}
    	
    	if (useDots){
	    	int count = dotContainer.getChildCount();
	        for (int i = 0; i < count; i++) {
	            ImageView image = (ImageView)dotContainer.getChildAt(i);
	            if (i == focusIndex){
	            	// One drawable instance is shared, so its level is set just before it is
	            	// attached to the single selected dot.
	            	if (selectedDrawable instanceof LevelListDrawable) {
	            		selectedDrawable.setLevel(focusIndex); 
	            	}
	            	image.setImageDrawable(selectedDrawable);
	            }
	            else{
	            	image.setImageDrawable(unselectedDrawable);
	            }
	        }
    	}
    	else{
            String countStr = String.valueOf(focusIndex + 1) + "/" + String.valueOf(totalCount);
            countText.setText(countStr);
    	}
    	
    	currentIndex = focusIndex;
    }

    /**
     * Rejects a negative total and returns false; any other total, including 0, is applied and
     * returns true.
     */
    @Override
    public final boolean setTotalCount(int totalCount, int currentIndex) {
        if (totalCount < 0){
            return false;
        }
        
    	int focusIndex = currentIndex;
    	if (focusIndex >= totalCount){
    		focusIndex = totalCount - 1;
    	}
    	if (focusIndex < 0){
    		focusIndex = 0;
    	}

        // In dot mode the row is resized by adding or removing only the difference, so existing
        // dot views are reused.
        if (totalCount <= maxDotCount){
	        dotContainer.setVisibility(VISIBLE);
	        countText.setVisibility(GONE);
	        useDots = true;
	        
	        int count = dotContainer.getChildCount();
	        // With 3 dots and a new total of 5, delta is 2 and two dots are appended; with 7 dots
	        // and a total of 4, delta is 3.
	        int delta = Math.abs(count - totalCount);
	        
	        if (delta != 0){
		        if (count < totalCount){
		            for (int i = 0; i < delta; i++) {
		            	ImageView image = new ImageView(context);
		        		image.setImageDrawable(unselectedDrawable);
		        		android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
		        				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		        		layoutParams.weight = 1;
		        		layoutParams.gravity = Gravity.CENTER;
		        		dotContainer.addView(image, layoutParams);
		            }
		        }
		      
		        if (count > totalCount) {
		        	// start is count minus delta, so only trailing dots go: with 7 dots and a
		        	// total of 4, dots 4 to 6 are removed.
		        	int start = count - delta;
		        	
		        	// removeViews requests a layout of the dot row itself, so the remaining dots
		        	// are repositioned.
		        	dotContainer.removeViews(start, delta);
		        }
	        }
        }
        else{
            // Text mode leaves any existing dot views in place and only hides them.
            dotContainer.setVisibility(GONE);
            countText.setVisibility(VISIBLE);
            useDots = false;
        }
    	
        this.totalCount = totalCount;
    	
        // setCurrentIndex clamps again against the stored total and refreshes either the dots or
        // the text.
        setCurrentIndex(focusIndex);
        requestLayout();
        return true;
	}
}
