/*
 * Manages a forum post editor whose body is a vertical LinearLayout of text blocks and image
 * blocks inside a scroll view, plus a separate drag list for reordering them. Each container child
 * is tagged with TYPE, each inner EditText and each image's delete and reorder handles hold the
 * child's current index, and each image view holds its UrlInfo; updateTags and renderViews rewrite
 * those indices after every structural change. Images are inserted at the focused cursor, removed
 * by their delete button, or reordered: startDrag snapshots the content into DragItems for the
 * adapter, onItemMoved applies the move, and mergeViews followed by renderViews normalizes and
 * rebuilds the container before switching back to the editor. getContentWithImages flattens the
 * body into text with image tags inline, and restoreText parses that string back into blocks using
 * the attachment image pattern.
 */
package com.vivo.space.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.ic.VLog;
import com.vivo.space.R;
import adapter.BaseListAdapter;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.func.mediaupload.data.LocalMedia;
import com.vivo.space.web.AttachmentHelper;
import com.vivo.space.web.HtmlFilter;
import com.vivo.space.web.ImageDetailActivity;
import com.vivo.space.web.UrlInfo;
import com.vivo.space.widget.CustomScrollView;
import com.vivo.space.widget.DragListener2;
import com.vivo.space.widget.ItemMoveListener;
import com.vivo.space.widget.TouchInterceptor;
import com.vivo.space.widget.web.InputTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as click listener for image and delete views, touch listener for reorder handles, drop
 * listener for the touch interceptor and text watcher listener, so one instance coordinates every
 * editor event.
 */
public final class TouchInterceptorHelper implements View.OnClickListener, View.OnTouchListener, ItemMoveListener, DragListener2 {
    /**
     * Minimum height given to the first text block once the body holds more than one child.
     */
    private final int minTextHeight;
    InputTextWatcher textWatcher;
    DropCallback callback;
    Handler handler = new TouchHandler(this);
    DragObserver observer;
    /**
     * Container index of the reorder handle most recently touched, read after onTouch passes the
     * event to the gesture detector.
     */
    int touchIndex;
    boolean dragging = false;
    int spacingSmall;
    int spacingLarge;
    int bitmapHeight;
    /**
     * DragItem list shared with the adapter; filled by startDrag and cleared, with its bitmaps
     * recycled, in onItemMoved.
     */
    List items = new ArrayList();
    CustomScrollView scrollView;
    LinearLayout container;
    BaseListAdapter adapter;
    TouchInterceptor touchInterceptor;
    private Pattern facePattern;
    private Pattern imagePattern;
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureListener(this);
    private View.OnTouchListener touchListener = new TextTouchListener(this);
    private GestureDetector gestureDetector;
    private Context context;

    /**
     * Stored as the tag of every container child; layout code compares it by identity to tell
     * image wrappers from text blocks.
     */
    public enum TYPE {
        BITMAP,
        TEXT
    }
    
    public final void setObserver(DragObserver view) {
        observer = view;
    }
    
    /**
     * Builds the editor with one initial text block and wires this helper as the scroll state
     * listener, drop listener and text watcher listener, so callbacks can arrive as soon as
     * construction ends.
     */
    public TouchInterceptorHelper(TouchInterceptor touchInterceptor, CustomScrollView scrollView, Context context) {
        this.touchInterceptor = touchInterceptor;
        adapter = new ItemAdapter(this, items, context);
        

        bitmapHeight = context.getResources().getDimensionPixelOffset(R.dimen.forum_defualt_image_bitmap_height);
        spacingSmall = context.getResources().getDimensionPixelOffset(R.dimen.forum_defualt_image_text_margin_small);
        spacingLarge = context.getResources().getDimensionPixelOffset(R.dimen.forum_defualt_image_text_margin_large);
        minTextHeight = context.getResources().getDimensionPixelOffset(R.dimen.forum_content_text_min_height);
        this.scrollView = scrollView;
        this.scrollView.setScrollStateListener(this);
        container = (LinearLayout) this.scrollView.findViewById(R.id.forum_input_container);
        this.context = context;
		
        this.touchInterceptor.setDropListener(this);
        gestureDetector = new GestureDetector(context, gestureListener);
        this.textWatcher = new InputTextWatcher(context);
        textWatcher.setListener(this);
		
        this.facePattern = HtmlFilter.getFacePattern();
        this.imagePattern = AttachmentHelper.getImagePattern();
        // Initial text block; its EditText is tagged 0 because it is the container's only child.
        View textView = LayoutInflater.from(context).inflate(R.layout.vivospace_forum_post_input_text, null);
        textView.setTag(TYPE.TEXT);
        textView.setBackgroundDrawable(null);
        EditText editText = (EditText) textView.findViewById(R.id.forum_text);
        editText.addTextChangedListener(textWatcher);
        int blackTextColor = context.getResources().getColor(R.color.forum_dialog_nk4);
        editText.setTextColor(blackTextColor);
        editText.setTag(0);
        editText.setHint(R.string.forum_content_edittext_hint);
        editText.setOnTouchListener(touchListener);
        // The cast holds only because the EditText's parent in the inflated text layout is a
        // RelativeLayout; height -1 is MATCH_PARENT, so the lone block fills the editor.
        final android.view.ViewGroup.LayoutParams layoutParams = editText.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2 = ((android.widget.RelativeLayout.LayoutParams) layoutParams);
        layoutParams2.height = -1;
        container.addView(textView);
    }

    /**
     * Inserts an image block and a following text block after the focused text block, or at the
     * end when none is focused; a null UrlInfo or empty path does nothing.
     */
    public void addImage(UrlInfo urlInfo) {
    	if (urlInfo == null) {
    		return;
    	}

        String path = urlInfo.path;
        if (TextUtils.isEmpty(path)) {
            return;
        }

        String url = path;
        if (!url.startsWith("file")) {
            url = "file:///" + url;
        }

        try {
            // Null when no text block has focus and the body has more than one child, which sends
            // the insert down the append-at-end branch.
            EditText last = getEditText();
			View wrapper = LayoutInflater.from(context).inflate(R.layout.vivospace_forum_post_input_image, null);

            ImageView imageView = (ImageView) wrapper.findViewById(R.id.forum_input_image);
            imageView.setTag(urlInfo);

            imageView.setOnClickListener(this);
            loadImage(imageView, path);

            ImageLoader.getInstance().displayImage(url, imageView, ImageOptions.INPUT_IMAGE_OPTIONS);

            ImageView delete = (ImageView) wrapper.findViewById(R.id.forum_delete_image);
            ImageView drag = (ImageView) wrapper.findViewById(R.id.reorder_handle);

            // text block that follows the inserted image
            View text = LayoutInflater.from(context).inflate(R.layout.vivospace_forum_post_input_text, null);

            wrapper.setTag(TYPE.BITMAP);
            text.setTag(TYPE.TEXT);

            EditText editText = (EditText) text.findViewById(R.id.forum_text);
            editText.addTextChangedListener(textWatcher);
            int blackTextColor = context.getResources().getColor(R.color.forum_dialog_nk4);
            editText.setTextColor(blackTextColor);
            editText.setOnTouchListener(touchListener);

            delete.setOnClickListener(this);

            drag.setOnTouchListener(this);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // The cursor counts as at the end when there is no focused block, the block is empty,
            // or the selection start equals the text length; only otherwise is the text split.
            boolean curPositionInEndOfText = false;
            if (last == null || TextUtils.isEmpty(last.getText()) || last.getSelectionStart() == last.getText().length()) {
                curPositionInEndOfText = true;
            }

            if (curPositionInEndOfText) {
                if (last == null) {
                    container.addView(wrapper, params);

                    container.addView(text, params);

                    // These tags are set here only because this branch has no anchor index;
                    // updateTags below rewrites them for every branch.
                    delete.setTag(Integer.valueOf(container.indexOfChild(wrapper)));
                    drag.setTag(Integer.valueOf(container.indexOfChild(wrapper)));
                } else {
                    // The EditText tag holds its container index, so index + 1 places the image
                    // right after the focused block and index + 2 places the new text after the
                    // image.
                    int index = (Integer) last.getTag();
                    container.addView(wrapper, index + 1, params);
                    container.addView(text, index + 2, params);

                    editText.requestFocus();
                }
            } else {
                // split the focused text at the cursor and put the image in between
                String txt = last.getText().toString();
                int pos = last.getSelectionStart();

                // Example: "hello world" with the cursor at 5 keeps "hello" above the image and
                // moves " world" into the new block below it, with the cursor at its start.
                last.setText(txt.substring(0, pos));

                editText.setText(txt.substring(pos, txt.length()));

                int index = (Integer) last.getTag();
                container.addView(wrapper, index + 1, params);
                container.addView(text, index + 2, params);

                editText.requestFocus();
                editText.setSelection(0);
            }

            // Later children shifted by the two inserts, so every index tag must be rewritten
            // before the next click or touch reads them.
            updateTags();
        } catch (Exception e) {
            VLog.e("TouchInterceptorHelper", "", e);
        }
        
        // Runs even after a failed insert, so the first block's height and hint still match the
        // child count.
        updateLayout();
    }
	
    /**
     * The delete button is matched by id; any other click reaches here only from an image view,
     * whose tag is its UrlInfo.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forum_delete_image:
                deleteImage(view);
                break;

            default:
                if (view.getTag() instanceof UrlInfo) {
                    openImagePreview((UrlInfo) view.getTag());
                }
                break;
        }
    }
	
    /**
     * Removes the image block at the index held in the delete button's tag, then rebuilds the body
     * so the text blocks that surrounded it join into one.
     */
    private void deleteImage(View view) {
        int index = (Integer) view.getTag();

        VLog.d("TouchInterceptorHelper", "index:" + index);
        try {
            container.removeViewAt(index);

            // Empty text blocks are dropped here, so removing the only image of an otherwise empty
            // post leaves nothing and the body resets to a single empty text block.
            List list = getChildViews();
            if (list.isEmpty()) {
                container.removeAllViews();
                container.addView(createTextView(""));
                updateTags();
                return;
            }
            list = mergeViews(list);
            renderViews(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
    /**
     * Posts the load to the view's message queue, so it runs on the UI thread after the current
     * pass and not during inflation.
     */
    private static void loadImage(ImageView imageView, String path) {
        final ImageView iv = imageView;
        final String inputUrl = path;
        iv.post(new ImageLoadRunnable(iv, inputUrl));
    }
	
    /**
     * Called when a drag ends; from and to are positions in the drag adapter.
     */
    @Override
    public void onItemMoved(int from, int to) {
        VLog.d("TouchInterceptorHelper", "from:" + from + ",to:" + to);
        // A drop onto the same or an invalid position swaps the reorder list back for the
        // editor and releases the snapshot bitmaps.
        if (from == to || to < 0 || to >= adapter.getCount()) {
            scrollView.setVisibility(View.VISIBLE);
            touchInterceptor.setVisibility(View.GONE);
            for (DragItem dragItem : (List<DragItem>)items) {
                if (dragItem.bitmap != null && !dragItem.bitmap.isRecycled()) {
                    dragItem.bitmap.recycle();
                }
            }
            items.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        
        // The adapter positions line up with this list because startDrag and getChildViews both
        // leave out empty text blocks.
        try {
        	List list = getChildViews();
        	container.removeAllViews();
        	
			// Example: with blocks [T0, B1, T2] and a move from 1 to 0, the list becomes [B1, T0,
			// T2]; mergeViews then joins T0 and T2 and adds a leading text block, giving [text,
			// B1, T0+T2].
			View froView = (View) list.get(from);
			list.remove(from);
			list.add(to, froView);
			list = mergeViews(list);
			renderViews(list);
			
			// The snapshot bitmaps are needed only while the drag list is shown, so they are
			// recycled once the body is rebuilt.
			if (items != null) {
				for (DragItem dragItem : (List<DragItem>)items) {
					if (dragItem.bitmap != null && !dragItem.bitmap.isRecycled()) {
						dragItem.bitmap.recycle();
					}
				}
				items.clear();
				adapter.notifyDataSetChanged();
			}
			
        } catch(Exception e) {
        	e.printStackTrace();
        }
    }

    /**
     * Only reorder handles register this listener, and their tag is the index of the image block
     * they belong to.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touchIndex = (Integer) v.getTag();
        return gestureDetector.onTouchEvent(event);
    }
	
    @Override
    public void onDragStart() {
        dragging = false;
    }
	
    @Override
    public void onDragEnd() {
        dragging = true;
    }

    // Builds the drag list from the current content and swaps the editor for the reorder list.
    final void startDrag(int selectedIndex) {
        // The callback is called without a null check, so setCallback must be called before any
        // drag starts.
        callback.onDragStarted();
        items.clear();
        for (int i = 0; i < container.getChildCount(); i++) {
            View childAt = container.getChildAt(i);
            if (childAt == null) {
                continue;
            }
            // Children without a TYPE tag are logged and skipped rather than breaking the
            // snapshot.
            TYPE type = (TYPE) childAt.getTag();
            if (type == null) {
                VLog.w("TouchInterceptorHelper", "type null:" + childAt);
                continue;
            }
            DragItem dragItem = new DragItem();
            dragItem.type = type;
            if (type == TYPE.TEXT) {
                String text = ((EditText) childAt.findViewById(R.id.forum_text)).getText().toString();
                // Empty text blocks get no drag item, so the list holds only visible content.
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                dragItem.text = text;
            } else {
                Drawable drawable = ((ImageView) childAt.findViewById(R.id.forum_input_image)).getDrawable();
                // Each image is drawn into an RGB_565 bitmap of its intrinsic width and the fixed
                // bitmapHeight, giving all rows the same height.
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), bitmapHeight,
                        Bitmap.Config.RGB_565);
                drawable.draw(new Canvas(bitmap));
                dragItem.bitmap = bitmap;
                // selectedIndex is a container index, compared with i before any children are
                // skipped, so it marks the image whose handle was touched.
                if (selectedIndex == i) {
                    dragItem.selected = true;
                }
            }
            items.add(dragItem);
        }
        // The editor and the drag list are shown one at a time; renderViews and the invalid-drop
        // branch of onItemMoved switch them back.
        scrollView.setVisibility(View.GONE);
        touchInterceptor.setVisibility(View.VISIBLE);
        adapter.setDataList(items);
        touchInterceptor.setAdapter(adapter);
    }

    /**
     * Returns the container's children in order with empty text blocks left out; image blocks are
     * always kept.
     */
    final List getChildViews() {
        List childViews = new ArrayList();
        for (int i = 0; i < container.getChildCount(); i++) {
            View childView = container.getChildAt(i);
            if (childView.getTag() == TYPE.TEXT) {
                View textView = childView.findViewById(R.id.forum_text);
                EditText editText = (EditText) textView;
                if (TextUtils.isEmpty(editText.getText())) {
                    continue;
                }
            }
            childViews.add(childView);
        }
        return childViews;
    }
	
    public final void setCallback(DropCallback callback) {
        this.callback = callback;
    }

    // Joins adjacent texts, separates adjacent images with an empty text and makes sure images are framed by texts.
    private List mergeViews(List childViews) {
        List childs = new ArrayList();
        // Works on adjacent pairs: [T1, T2, B1, B2] gives T1 with T2's text appended after a
        // newline, then B1, a new empty text block and B2, and the tail step then adds a final
        // text block after B2. Because a merged pair skips ahead, three texts in a row become two
        // blocks, not one.
        for (int i = 0, size = childViews.size(); i < size; i++) {
            View last = (View) childViews.get(i);
            if (i + 1 == size) {
                if (!childs.contains(last)) {
                    childs.add(last);
                }
                break;
            }
            View next = (View) childViews.get(i + 1);
            if (last.getTag() == TYPE.TEXT && next.getTag() == TYPE.TEXT) {
                EditText lastView = (EditText) last.findViewById(R.id.forum_text);
                EditText nextView = (EditText) next.findViewById(R.id.forum_text);

                lastView.setText(lastView.getText() + "\n" + nextView.getText());
                childs.add(last);
                // Skips next, whose text now lives in last, so that view is dropped from the
                // result.
                i++;
                continue;
            }
            else if (last.getTag() == TYPE.BITMAP && next.getTag() == TYPE.BITMAP) {
                View text = LayoutInflater.from(context).inflate(R.layout.vivospace_forum_post_input_text, null);
                text.setTag(TYPE.TEXT);
                text.setBackgroundDrawable(null);

                if (!childs.contains(last)) {
                    childs.add(last);
                }

                childs.add(text);
                childs.add(next);
	
                continue;
            }
	
            if (!childs.contains(last)) {
                childs.add(last);
            }
        }

        // An empty input returns an empty list; callers check for that before rendering.
        if (childs.isEmpty()) {
            return childs;
        }
		
        // After this step child 0 is always a text block, which updateLayout and restoreText rely
        // on when they look up the first EditText.
        View first = (View) childs.get(0);
        if (first != null && first.getTag() == TYPE.BITMAP) {
            View text = LayoutInflater.from(context).inflate(R.layout.vivospace_forum_post_input_text, null);
            text.setTag(TYPE.TEXT);
            text.setBackgroundDrawable(null);
            childs.add(0, text);
        }
		
        View last = (View) childs.get(childs.size() - 1);
        if (last != null && last.getTag() == TYPE.BITMAP) {
            View text = LayoutInflater.from(context).inflate(R.layout.vivospace_forum_post_input_text, null);
            text.setTag(TYPE.TEXT);
            text.setBackgroundDrawable(null);
            if (!childs.contains(last)) {
                childs.add(last);
            }
            childs.add(text);
        }

        return childs;
    }

    /**
     * Replaces the container's children with the given list, rewrites every index tag and restyles
     * each text block; it always returns to the editor view.
     */
    private void renderViews(List childViews) {
        container.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < childViews.size(); i++) {
            container.addView((View) childViews.get(i), params);

            if (((View) childViews.get(i)).getTag() == TYPE.BITMAP) {
                ImageView reorder = (ImageView) ((View) childViews.get(i)).findViewById(R.id.reorder_handle);
                ImageView delete = (ImageView) ((View) childViews.get(i)).findViewById(R.id.forum_delete_image);
                // Index tags must match the position in the new order, since deleteImage and
                // onTouch read them directly.
                reorder.setTag(Integer.valueOf(i));
                delete.setTag(Integer.valueOf(i));
            } else {
                EditText editText = (EditText) ((View) childViews.get(i)).findViewById(R.id.forum_text);
                editText.setTag(Integer.valueOf(i));
                
                int blackTextColor = context.getResources().getColor(R.color.forum_dialog_nk4);
                editText.setTextColor(blackTextColor);

                // Removing first keeps the watcher registered once, because views that come from
                // createTextView or an earlier render already carry it.
                editText.removeTextChangedListener(textWatcher);
                editText.addTextChangedListener(textWatcher);
                
                editText.setOnTouchListener(touchListener);
                editText.setHint("");
            }
        }
        // Hints are cleared in the loop above; updateLayout puts the hint back when only one block
        // is left.
        scrollView.setVisibility(View.VISIBLE);
        touchInterceptor.setVisibility(View.GONE);
        
        updateLayout();
    }

    /**
     * Requires a focused block, except when the body has a single child, so addImage appends at
     * the end when nothing is focused.
     */
    public final EditText getEditText() {
        return findEditText(true);
    }

    /**
     * Scans the container for the text block that holds focus; with check false and nothing
     * focused, it falls back to the first child's EditText.
     */
    public final EditText findEditText(boolean check) {
        EditText lastEditText = null;
        EditText firstEditText = null;
        View child;

        int i = 0;
        while (true) {
            if (i >= container.getChildCount()) {
                break;
            }
            child = (View) container.getChildAt(i);
            if (child.getTag() == TYPE.TEXT) {
                EditText view = (EditText) child.findViewById(R.id.forum_text);
                // The fallback is kept only when child 0 is a text block; otherwise it stays null.
                if (i == 0) {
                    firstEditText = view;
                }

                if (view.hasFocus()) {
                    lastEditText = view;
                    VLog.d("TouchInterceptorHelper", "getFocusView:" + i);
                    break;
                }
            }
            i++;
        }
		
        // With one child, that child is returned whether or not it has focus.
        if (lastEditText == null && container.getChildCount() == 1) {
            return firstEditText;
        }
		
        // without a focused text, fall back to the first one unless a focused one is required
        if (lastEditText == null && !check) {
            return firstEditText;
        }
        // Null here means check was true, nothing has focus, and the body has more than one child.
        return lastEditText;
    }

    /**
     * Rewrites every index tag to match the current child order, then updates the first block's
     * layout.
     */
    private void updateTags() {
        View child;
        int i = 0;
        while (true) {
            if (i >= container.getChildCount()) {
                break;
            }
            child = (View) container.getChildAt(i);
            if (child.getTag() == TYPE.TEXT) {
                EditText view = (EditText) child.findViewById(R.id.forum_text);
                view.setTag(Integer.valueOf(i));
            } else {
                // Any child not tagged TEXT is treated as an image wrapper with reorder and delete
                // handles.
                ImageView reorder = (ImageView) child.findViewById(R.id.reorder_handle);
                ImageView delete = (ImageView) child.findViewById(R.id.forum_delete_image);
                reorder.setTag(Integer.valueOf(i));
                delete.setTag(Integer.valueOf(i));
            }
            i++;
        }
        
        updateLayout();
    }

    public final int getImageCount() {
        int count = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getTag() == TYPE.BITMAP) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Joins all text blocks with newlines and leaves out the images. The separator is added before
     * each block once the buffer holds text, even when that block is empty, so ["a", "", "b"]
     * gives "a\n\nb".
     */
    public final String getText2() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < container.getChildCount(); i++) {
            View childAt = container.getChildAt(i);
            if (childAt.getTag() == TYPE.TEXT) {
                if (!TextUtils.isEmpty(buffer)) {
                    buffer.append("\n");
                }
                EditText editText = (EditText) childAt.findViewById(R.id.forum_text);
                String string = editText.getText().toString();
                if (!TextUtils.isEmpty(string)) {
                	buffer.append(string);
                }
            }
        }

        return buffer.toString();
    }

    /**
     * Lists the path of each image in body order as a file URI; images without a UrlInfo are
     * skipped and empty paths are added as they are.
     */
    public final ArrayList getImagePaths() {
        ArrayList arrayList = new ArrayList();

        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view.getTag() == TYPE.BITMAP) {
                ImageView editText = (ImageView) view.findViewById(R.id.forum_input_image);
                UrlInfo urlInfo = (UrlInfo) editText.getTag();
                if (urlInfo == null) {
                	VLog.w("TouchInterceptorHelper", "getImagePaths image is null " + i);
                    continue;
                }

                String path = urlInfo.path;
                VLog.d("TouchInterceptorHelper", "getImagePaths:" + path);
                if (!TextUtils.isEmpty(path) && !path.startsWith("file")) {
                	path = "file:///" + path;
                }
                arrayList.add(path);
            }
        }

        return arrayList;
    }

    /**
     * Writes each image's tag inline between the texts; this is the format restoreText parses.
     */
    public final String getContentWithImages() {
        StringBuffer fullContent = new StringBuffer();
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view.getTag() == TYPE.TEXT) {
                // A newline goes only before a text block, never before an image tag, so [ "hi",
                // image X, "yo" ] gives "hi" + X's tag + "\n" + "yo".
                if (!TextUtils.isEmpty(fullContent) && i != 0) {
                    fullContent.append("\n");
                }
                EditText editText = (EditText) view.findViewById(R.id.forum_text);
                String string = editText.getText().toString();
                if (!TextUtils.isEmpty(string)) {
                	fullContent.append(string);
                }
            }
            else if (view.getTag() == TYPE.BITMAP) {
                ImageView editText = (ImageView) view.findViewById(R.id.forum_input_image);
                UrlInfo urlInfo = (UrlInfo) editText.getTag();
                if (urlInfo == null) {
                	VLog.w("TouchInterceptorHelper", "generateImageContentInput image is null " + i);
                    continue;
                }
                fullContent.append(urlInfo.tag);
            }
        }

        return fullContent.toString();
    }
	
    public final int getFaceCount() {
        return countFaces(getText2());
    }

    /**
     * Counts the non-overlapping matches of the face pattern in the given text; an empty string
     * gives 0.
     */
    public final int countFaces(String fullContent) {
        int faceCount = 0;
        Pattern pattern = facePattern;
        Matcher matcher = pattern.matcher(fullContent);
        while (true) {
            if (!matcher.find()) {
                break;
            }
            faceCount++;
        }
        VLog.d("TouchInterceptorHelper", "matcher.getFaceCount:" + faceCount);
        return faceCount;
    }
	
    /**
     * Counts faces in the text blocks only; the limit is reached at 25 or more.
     */
    public final boolean isFaceLimitReached() {
        int faceCount = getFaceCount();
        return faceCount >= 25;
    }

    /**
     * Rebuilds the body from a string in the getContentWithImages format, replacing all current
     * blocks; an empty string leaves the body as it is.
     */
    public final void restoreText(String inputText) {
        if (TextUtils.isEmpty(inputText)) {
            return;
        }

        Pattern pattern = this.imagePattern;
        Matcher matcher = pattern.matcher(inputText);

        List childViews = new ArrayList();
        int prevEndIndex = 0;
        while (matcher.find()) {
            String tag = matcher.group();

            // The tag is resolved through AttachmentHelper; a tag it cannot resolve, or one whose
            // path is empty, drops the image but still ends the text before it.
            UrlInfo urlInfo = AttachmentHelper.getInstance().getUrlInfo(tag);

            String text = inputText.substring(prevEndIndex, matcher.start());
            // The + 1 skips the newline that getContentWithImages writes before a text block that
            // follows an image tag.
            prevEndIndex = matcher.end() + 1;

            // createTextView trims the piece, so the whitespace around each tag does not carry
            // into the blocks.
            if (!TextUtils.isEmpty(text)) {
            	childViews.add(createTextView(text));
            }

            if (urlInfo != null) {
                View imageLayout = null;
                String path = urlInfo.path;
                if (!TextUtils.isEmpty(path)) {
                    String url = path;
                    if (!url.startsWith("file")) {
                        url = "file:///" + url;
                    }
					imageLayout = LayoutInflater.from(context).inflate(R.layout.vivospace_forum_post_input_image, null);
                    imageLayout.setTag(TYPE.BITMAP);
                    ImageView imageView = (ImageView) imageLayout.findViewById(R.id.forum_input_image);
                    imageView.setTag(urlInfo);
                    imageView.setOnClickListener(this);
                    loadImage(imageView, path);

                    ImageLoader.getInstance().displayImage(url, imageView, ImageOptions.INPUT_IMAGE_OPTIONS);

                    ImageView delete = (ImageView) imageLayout.findViewById(R.id.forum_delete_image);
                    delete.setOnClickListener(this);

                    ImageView drag = (ImageView) imageLayout.findViewById(R.id.reorder_handle);
                    drag.setOnTouchListener(this);

                    childViews.add(imageLayout);
                }
            }
        }

        // When the string ends with a tag, prevEndIndex is one past its length and substring
        // throws; the catch logs it and adds no trailing text.
        try {
            String text = inputText.substring(prevEndIndex, inputText.length());
            if (!TextUtils.isEmpty(text)) {
                childViews.add(createTextView(text));
            }
        } catch (Exception e) {
            VLog.e("TouchInterceptorHelper", "restoreText last err", e);
        }
	
        // Rendering also goes through mergeViews, so the restored body gets the same shape as
        // after a drag or a delete.
        childViews = mergeViews(childViews);
        if (!childViews.isEmpty()) {
            renderViews(childViews);
            // After mergeViews child 0 is a text block, so this gives focus to the top of the
            // post.
            View child = (View) childViews.get(0);
            EditText editText = (EditText) child.findViewById(R.id.forum_text);
            if (editText != null) {
            	editText.requestFocus();
            }
        }
    }

    /**
     * Inflates a TEXT-tagged block with trimmed text and the text watcher; the touch listener is
     * added later, by renderViews.
     */
    private View createTextView(String text) {
    	View textLayout;

        if (!TextUtils.isEmpty(text)) {
            text = text.trim();
        }

		textLayout = LayoutInflater.from(context).inflate(R.layout.vivospace_forum_post_input_text, null);
        textLayout.setTag(TYPE.TEXT);

        EditText editText = (EditText) textLayout.findViewById(R.id.forum_text);
        int blackTextColor = context.getResources().getColor(R.color.forum_dialog_nk4);
        editText.setTextColor(blackTextColor);

        editText.addTextChangedListener(textWatcher);

        editText.setText(text);
        return textLayout;
    }

    /**
     * Sizes the first block by child count: a lone block fills the editor and shows the hint,
     * while with more children it wraps its content above minTextHeight and hides the hint. An
     * empty container is left as it is.
     */
    private void updateLayout() {
        int count = container.getChildCount();
        if (count == 1) {
            // Assumes child 0 is a text block; mergeViews and every insert path keep that true.
            View textView = container.getChildAt(0);
            EditText editText = (EditText) textView.findViewById(R.id.forum_text);
            ViewGroup.LayoutParams params = editText.getLayoutParams();
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            editText.setGravity(Gravity.LEFT);
            editText.setHint(R.string.forum_content_edittext_hint);
        } else if (count > 1) {
            View textView = container.getChildAt(0);
            EditText editText = (EditText) textView.findViewById(R.id.forum_text);

            ViewGroup.LayoutParams params = editText.getLayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            editText.setMinHeight(minTextHeight);

            editText.setGravity(Gravity.CENTER_VERTICAL);
            editText.setHint("");
        }
    }

    /**
     * Opens the image viewer in preview mode on all images in the body, with the clicked one
     * selected.
     */
    private void openImagePreview(UrlInfo urlInfo) {
        ArrayList images = new ArrayList();
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view.getTag() == TYPE.BITMAP) {
                ImageView editText = (ImageView) view.findViewById(R.id.forum_input_image);
                UrlInfo urlInfo2 = (UrlInfo) editText.getTag();
                images.add(urlInfo2);
            }
        }

        ArrayList ids = new ArrayList();
        HashMap origns = new HashMap();
        for (int i = 0; i < images.size(); i++) {
            UrlInfo url = (UrlInfo) images.get(i);
            // Only images with a positive id are passed to the viewer, each paired with its origin
            // value in a map keyed by id.
            if (url.id > 0) {
                ids.add(Integer.valueOf(url.id));
                origns.put(url.id, url.origin);
            }
        }

        ArrayList selectedIds = new ArrayList();
        // The clicked image is always sent as selected, even when its id is not positive.
        selectedIds.add(new LocalMedia(urlInfo.id));
        VLog.d("TouchInterceptorHelper", "image:" + urlInfo + "," + images + "," + ids);
        final Intent intent = new Intent();
        intent.setClass(context, ImageDetailActivity.class);
        intent.putExtra("picked_image", LocalMedia.fromIds(ids));
        intent.putExtra("orgin_image", origns);
        intent.putExtra("preview", true);
        intent.putExtra("image_selected_id", selectedIds);
        intent.putExtra("from_newthread", true);
        context.startActivity(intent);
    }

    /**
     * Returns the text blocks as one string with newlines removed and face tokens stripped; an
     * empty body returns the empty string.
     */
    public final String getPlainText() {
        String content = getText2();
        if (TextUtils.isEmpty(content)) {
            return content;
        }

        content = content.replaceAll("\\n", "");
        // Removes bracketed tokens of the form [a:b:12], whose first two parts contain no
        // whitespace or "[" and whose last part is digits.
        content = content.replaceAll("(\\[[^\\[\\s]+?:[^\\s^\\[]+?:\\d+\\])", "");

        return content;
    }
}
