/*
 * Builds a horizontally paged face picker for one FaceManager.FacePackage. createView splits the
 * package's items into GridView pages inside a FacePagedView. Pages hold 9 faces in 5 columns when
 * the package flag is set, otherwise 20 in 7 columns, and each page ends with an extra delete
 * cell. Each cell's FaceItemView sends a tapped face's code, or a delete request, to the
 * FacePanelHost. A press held past 100 ms reports a preview position to the FacePanelCallback, and
 * release reports onPressReleased. The itemSize and horizontalSpace fields are computed from the
 * screen width and shared with the cells for sizing and preview placement.
 */
package com.vivo.space.component.widget.input.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.face.text.FaceManager;
import app.screen.ScreenSizeUtil;

import com.vivo.space.component.widget.tabhost.TabHost;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class FacePanelBuilder implements TabHost.TabContentFactory {
    /**
     * When null, a long press still sets the cell's pressed flag but reports nothing.
     */
    private FacePanelCallback callback;
    /**
     * Each page built for a flag-set package overwrites this, so it holds the last page's grid;
     * its y position is added to preview positions.
     */
    private GridView wideGrid;
    private GridView compactGrid;
    private FaceManager.FacePackage dataSource;
    private Bitmap deleteIcon;
    /**
     * Set by createView and 0 before it. The adapter's cell count and the delete cell's index both
     * derive from it.
     */
    private int faceCountPerPage;
    /**
     * Written by every calculateHorizontalSpace call; new cells read it for their image and
     * caption width.
     */
    private int itemSize;
    private int horizontalSpace;
    private FacePagedView pagedView;
    private Context context;
    /**
     * When null, taps on cells do nothing.
     */
    private FacePanelHost host;

    public FacePanelBuilder(Context context, FaceManager.FacePackage dSource) {
        this.context = context;
        this.dataSource = dSource;
        // Decoded once here and shared by the delete cell of every page.
        this.deleteIcon = BitmapFactory.decodeResource(context.getResources(),
            com.vivo.space.component.R.drawable.space_component_web_face_delete_btn);
    }

    /**
     * Set application callback.
     * @param call callback
     */
    public void setCallback(FacePanelCallback call) {
        this.callback = call;
    }

    public void setHost(FacePanelHost host) {
        this.host = host;
    }

    /**
     * Sets itemSize as a side effect and returns the gap that spreads 5 items (flag set) or 7
     * items across the real screen width, with equal gaps at both edges. For example, width 1080
     * with itemSize 123 gives (1080 - 615) / 6 = 77. When the items are wider than the screen, the
     * result is clamped to 0.
     */
    private int calculateHorizontalSpace(boolean cartoon) {
        int screenWidth = ScreenSizeUtil.getRealScreenWidth(context);
        int space;
        if (cartoon) {
            itemSize = context.getResources().getDimensionPixelSize(R.dimen.dp57);
            space = (screenWidth - itemSize * 5) / 6;
        } else {
            itemSize = context.getResources().getDimensionPixelSize(R.dimen.dp41);
            space = (screenWidth - itemSize * 7) / 8;
        }
        LogUtils.warn("VelneDex", "calculateHorizontalSpace: screenWidth=" + screenWidth + ", space="
                + space);
        return Math.max(0, space);
    }

    @Override
    public View createView(Context context) {
        // Each call builds a new pager and replaces the pagedView field, so getPagedView returns
        // null before the first call.
        FacePagedView root = new FacePagedView(context, null);
        root.setBackgroundResource(LibExtendHelper.isContextNightMode(context)
                ? com.vivo.space.component.R.drawable.space_component_face_panel_bg_dark
                : com.vivo.space.component.R.drawable.space_component_face_panel_bg);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));

        boolean isCartoon = dataSource.isFlag();
        ArrayList<FaceManager.FaceItem> faces = dataSource.getItems();
        int faceCount = faces.size();
        if (isCartoon) {
            faceCountPerPage = 9;
        } else {
            faceCountPerPage = 20;
        }

        int remaining = faceCount;
        int startIndex = 0;
        // One page per faceCountPerPage items. For example, 45 faces without the flag give the
        // slices 0-20, 20-40 and 40-45. An empty package adds no page.
        while (remaining > 0) {
            int endIndex = Math.min(faceCount, startIndex + faceCountPerPage);
            // Copied because subList is only a view backed by the package's list.
            ArrayList<FaceManager.FaceItem> list = new ArrayList<FaceManager.FaceItem>(
                faces.subList(startIndex, endIndex));
            remaining = faceCount - endIndex;
            GridView grid = new GridView(this.context);
            grid.setSelector(R.color.color_ffeeeeee);
            if (isCartoon) {
                wideGrid = grid;

            } else {
                compactGrid = grid;
            }

            // Also sets itemSize, which cells created by the adapter use for their size.
            horizontalSpace = calculateHorizontalSpace(isCartoon);
            // The spacing starts at 0; the adapter's getView applies the computed gap when it
            // binds cells.
            grid.setHorizontalSpacing(0);
            grid.setVerticalSpacing(0);

            grid.setPadding(0, 0, 0, 0);
            grid.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Turn off the drag scrollbar where the platform provides this method.
            try {
                // getMethod throws when the platform lacks this method. The catch only logs, so
                // the page is still built.
                Method method2 = AbsListView.class.getMethod("setDragScrollbarEnable",
                    new Class[]{boolean.class});
                if (method2 != null) {
                    method2.invoke(grid, false);
                }
            } catch (Exception ex) {
                LogUtils.errorWithThrowable("VelneDex", "ex", ex);
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            grid.setLayoutParams(params);

            // These column counts match the 5 and 7 used in the gap calculation. 9 faces plus the
            // delete cell fill two rows of 5, and 20 plus the delete cell fill three rows of 7.
            grid.setNumColumns(isCartoon ? 5 : 7);

            FaceGridAdapter adapter = new FaceGridAdapter(list);
            grid.setAdapter(adapter);
            root.addView(grid);
            startIndex = endIndex;
        }
        pagedView = root;
        return root;
    }

    public FacePagedView getPagedView() {
        return pagedView;
    }


    /**
     * Adapter for one page's slice. It always reports faceCountPerPage + 1 cells, so a short last
     * page is padded with blank cells and keeps the delete cell at the last index.
     */
    public final class FaceGridAdapter extends BaseAdapter {
        private ArrayList<FaceManager.FaceItem> faces;
        private int faceCount;

        public FaceGridAdapter(ArrayList<FaceManager.FaceItem> list) {
            this.faces = list;
            this.faceCount = list.size();
        }

        @Override
        public int getCount() {
            return faceCountPerPage + 1;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for padding cells and for the delete cell.
            return position < faceCount ? faces.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // On every bind, the gap is recomputed from the current screen width and applied only
            // when it differs from the grid's spacing; the tag records the value set.
            if (parent instanceof GridView) {
                boolean isCartoon = dataSource != null && dataSource.isFlag();

                GridView aGridView = (GridView) parent;
                int horizontalSpace2 = calculateHorizontalSpace(isCartoon);
                if (aGridView.getHorizontalSpacing() != horizontalSpace2) {
                    aGridView.setHorizontalSpacing(horizontalSpace2);
                    aGridView.setTag(horizontalSpace2);
                }
            }
            FaceManager.FaceItem face = null;
            LinearLayout faceView;
            // A new cell is built only when there is nothing to recycle. It is a LinearLayout with
            // the FaceItemView at child 0 and the caption at child 1, and the bind step below
            // reads them by those indexes.
            if (convertView == null) {
                faceView = new LinearLayout(context);
                convertView = faceView;
                faceView.setBackgroundDrawable(null);
                faceView.setOrientation(LinearLayout.VERTICAL);
                faceView.setGravity(Gravity.CENTER);

                FaceItemView itemView = new FaceItemView(FacePanelBuilder.this.context);
                itemView.setScaleType(ImageView.ScaleType.CENTER);
                LinearLayout.LayoutParams faceParams = new LinearLayout.LayoutParams(
                    itemSize, itemSize);
                itemView.setLayoutParams(faceParams);
                faceView.addView(itemView, faceParams);

                TextView caption = new TextView(context);
                caption.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                        .getDimensionPixelSize(R.dimen.dp12));
                caption.setMaxLines(1);
                caption.setTextColor(context.getResources().getColor(
                    R.color.space_lib_tab_layout_text_color));
                LinearLayout.LayoutParams captionParams = new LinearLayout.LayoutParams(
                    itemSize, LinearLayout.LayoutParams.WRAP_CONTENT);
                faceView.addView(caption, captionParams);
                caption.setGravity(Gravity.CENTER);
            }
            // Positions at or past faceCount leave face null; these are padding cells or the
            // delete cell.
            if (position < faceCount) {
                face = faces.get(position);
            }
            if (convertView instanceof LinearLayout) {
                faceView = (LinearLayout) convertView;
                FaceItemView itemView = (FaceItemView) faceView.getChildAt(0);
                // Position and face are reset on every bind, so a recycled cell never keeps the
                // previous item's data.
                itemView.setPosition(position);
                itemView.setFaceInfo(face);
                TextView caption = (TextView) faceView.getChildAt(1);
                if (face == null) {
                    // Only the last index shows the delete icon. Other empty cells get no image
                    // and an empty caption.
                    if (position == faceCountPerPage) {
                        itemView.setImageBitmap(deleteIcon);
                    } else {
                        itemView.setImageBitmap(null);
                    }
                    caption.setText("");
                } else {
                    itemView.setImageBitmap(face.getBitmap());
                    caption.setText(face.getName());
                }
            }
            return convertView;
        }
    }

    /**
     * One cell's image. It handles its own tap and its long press, and the DelayedTrigger calls
     * setSelectedState(true) 100 ms after ACTION_DOWN unless it is reset first.
     */
    final class FaceItemView extends ImageView implements View.OnClickListener {
        private boolean pressed = false;
        private int longPressDelay = 100;
        private int position;
        private float downX;
        private float downY;
        private int normalSize;
        private int selectedSize;
        private long downTime = 0L;
        private FaceManager.FaceItem face;
        private DelayedTrigger trigger;

        /**
         * Instantiates a new face item view.
         *
         * @param context the context
         */
        public FaceItemView(Context context) {
            super(context, null, 0);
            DelayedTrigger.TriggerListener callback;
            callback = new DelayedTrigger.TriggerListener(){
                @Override
                public void onTrigger() {
                    setSelectedState(true);
                }
            };
            setOnClickListener(FaceItemView.this);
            trigger = new DelayedTrigger();
            trigger.setCallback(callback);
            // selectedSize and normalSize are given the same dimension. Both are passed to the
            // callback and used in the preview's x and y offsets.
            if (dataSource.isFlag()) {
                selectedSize = normalSize = getResources().getDimensionPixelSize(R.dimen.dp83);
            } else {
                selectedSize = normalSize = getResources().getDimensionPixelSize(R.dimen.dp71);
            }
        }

        void setPosition(int position) {
            this.position = position;
        }
        void setFaceInfo(FaceManager.FaceItem info) {
            this.face = info;
        }


        /**
         * set selected state.
         *
         * @param preview is preview
         */
        private void setSelectedState(boolean preview) {
            // pressed is set before the callback check, so onTouchEvent consumes events while a
            // preview is active even without a callback.
            this.pressed = preview;
            if (callback == null) {
                return;
            }
            if (preview) {
                if (this.face != null) {
                    boolean isBig = dataSource.isFlag();
                    int lines = isBig ? 5 : 7;
                    // lineIndex is the column and lineIndex2 the row. For example, without the
                    // flag, position 16 gives column 2 and row (16 - 2) / 7 = 2. x is then 2 *
                    // itemSize + 3 * horizontalSpace minus half of (selectedSize - itemSize),
                    // clamped between horizontalSpace + 20 and the screen width minus
                    // selectedSize, horizontalSpace and 20.
                    int lineIndex = position % lines;
                    float centerX = lineIndex * itemSize + (lineIndex + 1) * horizontalSpace
                        - (float) (selectedSize - itemSize) * 0.5f;
                    int w = ScreenSizeUtil.getRealScreenWidth(mContext);
                    centerX = Math.min(centerX, w - selectedSize - horizontalSpace
                        - 20);
                    centerX = Math.max(horizontalSpace + 20, centerX);
                    int lineIndex2 = (position - lineIndex) / lines;
                    // The row's top is offset upward by normalSize, then shifted by the stored
                    // grid's y position.
                    float centerY = lineIndex2 * (itemSize + horizontalSpace)
                        - (float) normalSize;
                    if (isBig) {
                        if (wideGrid != null) {
                            centerY += wideGrid.getY();
                        }
                    } else {
                        if (compactGrid != null) {
                            centerY += compactGrid.getY();
                        }
                    }
                    // The package's width and height are cast to int, dropping any fraction.
                    callback.onFaceSelected(face.getPath(), (int) dataSource.getWidth(),
                        (int) dataSource.getHeight(), selectedSize, normalSize, centerX, centerY);
                }
            } else {
                callback.onPressReleased();
            }
        }

        @Override
        public void onClick(View view) {
            StringBuilder builder = new StringBuilder("face onclick listener ");
            com.davemorrissey.labs.subscaleview.decoder.a_2.b("VelneDex", builder, host != null);
            if (host != null) {
                android.support.v4.media.a_2.b(new StringBuilder("face state:").append(this.face != null)
                        .append(" mPosition:").append(position).append(" mFaceCountPerPage:"),
                        faceCountPerPage, "VelneDex");
                // A face cell inserts its code. The cell at index faceCountPerPage asks the host
                // to delete. Padding cells do nothing.
                if (this.face != null) {
                    String faceCode = FaceManager.buildFaceCode(FacePanelBuilder.this.dataSource, this.face);
                    host.insertFace(faceCode);
                } else if (position == faceCountPerPage) {
                    FaceManager.FacePackage facePackage = FacePanelBuilder.this.dataSource;
                    host.onDeleteFace(facePackage);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Empty and delete cells skip the long-press logic and get plain ImageView handling,
            // which delivers the click to onClick.
            if (face == null) {
                return super.onTouchEvent(event);
            }

            // Masking with 0xff keeps only the action, so pointer-down and pointer-up events from
            // a second finger fall to default.
            int action = event.getAction() & 0xff;
            int delay = longPressDelay;
            DelayedTrigger trigger2 = trigger;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    trigger2.reset();
                    downX = event.getX();
                    downY = event.getY();
                    downTime = System.currentTimeMillis();
                    // Fires setSelectedState(true) after 100 ms unless reset is called first, on
                    // UP, CANCEL or a qualifying MOVE.
                    trigger2.schedule(delay);
                    pressed = false;
                    if (face != null) {
                        setBackgroundResource(
                            com.vivo.space.component.R.drawable.space_component_web_face_select_bg);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // After the delay, a move that stays within 60 px of the down point on both
                    // axes shows the preview at once. For example, dx 30 with dy 70 does not
                    // qualify. The reset keeps the pending trigger from firing it again.
                    if (System.currentTimeMillis() - downTime > delay) {
                        float mx = event.getX();
                        float my = event.getY();
                        int dx = (int) Math.abs(mx - downX);
                        int dy = (int) Math.abs(my - downY);
                        if (dx < 60 && dy < 60) {
                            trigger2.reset();
                            setSelectedState(true);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // reset disarms any pending trigger, and setSelectedState(false) then clears
                    // pressed and reports onPressReleased.
                    setPressed(false);
                    trigger2.reset();
                    setSelectedState(false);
                    if (face != null) {
                        setBackgroundColor(0);
                    }
                    break;
                default:
                    break;
            }
            // While pressed is true, events stop here and ImageView's own handling is skipped.
            return !pressed ? super.onTouchEvent(event) : true;
        }
    }

    /**
     * onFaceSelected receives the face path, the package's width and height, selectedSize,
     * normalSize and the computed x and y. onPressReleased ends the preview.
     */
    public interface FacePanelCallback {

        void onFaceSelected(String aPabkPath, int aPickViewWidth, int aPickViewHeight,
            int aPickViewSize, int aPreviewSize, float aPickViewX, float aPickViewY);

        void onPressReleased();

    }

    /**
     * Where a face panel sends its taps: a face's code to insert, or the delete cell.
     */
    public interface FacePanelHost {

        void insertFace(String faceCode);

        void onDeleteFace(FaceManager.FacePackage facePackage);
    }
}
