/*
 * Vertical letter index: onDraw spaces the current letter set down the view, and
 * dispatchTouchEvent maps the finger's Y to an index in the same set. A down or move onto a new
 * in-range index reports that letter to the listener, and up or cancel clears the selection.
 * Drawing fits the letters to the height given through setViewHeight, while touch mapping uses the
 * view's actual height.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.space.R;

public class LocationLetterListView extends View {
    
    /**
     * Default set: A to Z, then #.
     */
    String[] letters = new String[]
    {
        "A","B","C","D","E","F","G","H",
        "I","J","K","L","M","N","O","P",
        "Q","R","S","T","U","V",
        "W","X","Y","Z","#"};
    
    /**
     * Alternate set: # and * before A to Z.
     */
    String[] sideLetters = new String[]
    {
        "#","*",
        "A","B","C","D","E","F","G","H",
        "I","J","K","L","M","N","O","P",
        "Q","R","S","T","U","V",
        "W","X","Y","Z"};
    
    private LetterListener letterListener;
    
    /**
     * Index last reported to the listener; -1 when none.
     */
    private int selectedIndex = -1;
    
    /**
     * Shared Paint, reset after each letter, so color, size and anti-aliasing are set again on
     * every pass.
     */
    private Paint paint = new Paint();
    
    private int letterSize = getResources().getDimensionPixelOffset(R.dimen.letter_size);
    
    private int itemSpacing = getResources().getDimensionPixelOffset(R.dimen.letter_item_spacing);
    
    private int textColor = getResources().getColor(R.color.letter_text_color);
    
    private int letterMode;
    
    private int topPadding = getResources().getDimensionPixelOffset(R.dimen.side_top_padding);
    
    String[] displayLetters;
    
    private int viewHeight;

    public LocationLetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        displayLetters = letters;
    }

    public LocationLetterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public LocationLetterListView(Context context) {
        this(context, null);
    }
    
    public final void switchLetterSet() {
        letterMode = 1;
        if (letterMode == 0) {
            displayLetters = letters;
        } else {
            displayLetters = sideLetters;
        }
        invalidate();
    }
    
    public final void setViewHeight(int height) {
        this.viewHeight = height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth(); 
        // Natural spacing per letter; totalHeight works out to count * spacing + topPadding.
        int spacing = letterSize + itemSpacing;
        int totalHeight = (displayLetters.length - 1) * spacing + spacing + topPadding;
        int bottomPadding = letterSize;
        // If that doesn't fit above one letter of bottom room, spacing shrinks to an even share:
        // 27 letters at 40 px plus padding 20 need 1100, more than 1000 - 30, so spacing becomes
        // 1000 / 27 = 37.
        if (totalHeight > viewHeight - bottomPadding) {
            spacing = viewHeight / displayLetters.length;
        }
        for(int i = 0; i < displayLetters.length; i++) {
            paint.setColor(textColor);
            paint.setTextSize(letterSize);
            paint.setAntiAlias(true);
            float xPos = viewWidth / 2 - paint.measureText(displayLetters[i]) / 2;
            // yPos is a text baseline, so the first letter sits one spacing below topPadding.
            float yPos = spacing * i + spacing + topPadding;
            canvas.drawText(displayLetters[i], xPos, yPos, paint);
            paint.reset();
        }
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedItem = selectedIndex;
        final LetterListener letterListener = this.letterListener;
        // Maps Y onto the height between equal top and bottom paddings: height 1000, padding 20, y
        // 500 and 27 letters give 480 / 960 * 27 = 13.5, index 13. The cast truncates toward zero,
        // so a touch just above the padding still yields 0.
        final int toPosition = (int) ((y - topPadding) / (getHeight() - topPadding * 2)
                * displayLetters.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (oldSelectedItem != toPosition) {
                    if (letterListener != null) {
                        if (toPosition >= 0 && toPosition < displayLetters.length) {
                            letterListener.onLetterSelected(displayLetters[toPosition]);
                            selectedIndex = toPosition;
                            invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldSelectedItem != toPosition) {
                    if (letterListener != null) {
                        if (toPosition >= 0 && toPosition < displayLetters.length) {
                            letterListener.onLetterSelected(displayLetters[toPosition]);
                            selectedIndex = toPosition;
                            invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL both clear the selection.
                selectedIndex = -1;
                invalidate();
                break;
        }
        // Consumes every event so the whole gesture keeps arriving here.
        return true;
    }
    
    public final void setLetterListener(LetterListener letterListener) {
        this.letterListener = letterListener;
    }

}
