/*
 * Provides a drop-down panel for choosing a forum category and sub-category. The left list shows
 * categories through CategoryHelper, the right list shows their sub-categories through
 * SubCategoryHelper, and a cursor marks the chosen category. The view starts hidden:
 * toggleCategoryPanel loads the categories behind a loading dialog if needed and slides the panel
 * down, and picking a sub-category hides it and reports the names and category id to the
 * CategorySelectListener. The current ids and names can be saved to and restored from preferences,
 * and setVisibility also restyles an anchor view supplied from outside.
 */
package com.vivo.space.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.func.share.EatTouchEventView;
import com.vivo.space.func.share.TouchEventListener;
import loading.LoadingDialog;
import com.vivo.space.ui.forum.CategoryHelper;
import com.vivo.space.ui.forum.CategoryListener;
import com.vivo.space.ui.forum.SubCategoryHelper;
import com.vivo.space.ui.forum.SubCategorySelectListener;
import com.vivo.space.utils.PreferenceHelper;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.utils.StatusBarUtils;

public class SelectCategoryView extends RelativeLayout
    implements TouchEventListener, CategoryListener, SubCategorySelectListener
{

    private ListView leftList;
    private ListView rightList;
    /**
     * Package-visible so that ShareClickListener can move it.
     */
    CursorView cursorView;
    private CategorySelectListener selectCallback;
    private View anchorView;
    private View panelView;
    private LinearLayout listContainer;
    /**
     * Layer under the lists that forwards touches to onTouch and fades during the slide
     * animations.
     */
    EatTouchEventView touchView;
    private String categoryId;
    private String subCategoryId;
    private String categoryName;
    private String subCategoryName;
    private LoadingDialog loadingDialog;
    private TextView labelView;
    CategoryHelper categoryHelper;
    private SubCategoryHelper subCategoryHelper;

    public SelectCategoryView(Context context)
    {
        this(context, null);
    }

    public SelectCategoryView(Context context, AttributeSet attrs)
    {
        this(context, attrs, -1);
    }

    public SelectCategoryView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Hidden from the start; anchorView is still null at this point, so the override only
        // calls super.
        setVisibility(8);
        categoryHelper = new CategoryHelper(context);
        categoryHelper.setListener(this);
        subCategoryHelper = new SubCategoryHelper(context);
        subCategoryHelper.setListener(this);
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setLoadingText(getContext().getString(2131559017));
        // The dialog is prepared once here and reused for every load started by
        // toggleCategoryPanel.
        loadingDialog.prepare();
    }

    public final void setCategoryIds(String categoryId, String subCategoryId)
    {
        this.categoryId = categoryId;
        this.subCategoryId = subCategoryId;
        // onFinishInflate must have run first, because the list views are handed to the helpers
        // before the load.
        categoryHelper.setListView(leftList);
        subCategoryHelper.setListView(rightList);
        categoryHelper.loadCategories(this.categoryId);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        leftList = (ListView)findViewById(2131230846);
        rightList = (ListView)findViewById(2131230848);
        cursorView = (CursorView)findViewById(2131230988);
        listContainer = (LinearLayout)findViewById(2131230847);
        panelView = findViewById(2131231805);
        touchView = (EatTouchEventView)findViewById(2131231018);
        touchView.setTouchListener(this);
    }

    public final void setSelectCallback(CategorySelectListener callback)
    {
        selectCallback = callback;
    }

    public final void toggleCategoryPanel()
    {
        // The loading dialog works as the signal: onCategoryLoad opens the panel only while the
        // dialog is showing, so loads started by setCategoryIds or restoreSelection fill the lists
        // without sliding the panel in.
        if(categoryHelper.isLoaded())
            slideInPanel();
        else
        {
            loadingDialog.show();
            categoryHelper.loadCategories(categoryId);
        }
        // The soft keyboard is hidden whichever branch ran.
        StatusBarUtils.hideSoftInput(getContext(), this);
    }

    @Override
    public final void onCategoryClick(int cursorOrder)
    {
        // A null second argument loads the new category's sub-categories with none preselected.
        subCategoryHelper.setData(categoryHelper.getCurrentCategory(), null);
        subCategoryHelper.refresh();
        cursorView.moveTo(cursorOrder);
    }

    @Override
    public final void onCategoryLoad(boolean isLoad, boolean needCache)
    {
        VLog.d("SelectCategoryView", (new StringBuilder()).append("onCateoryLoad :").append(isLoad).append(",").append(needCache).append(",").append(subCategoryId).toString());
        // The dialog is dismissed even when loading fails, but the panel slides in only on
        // success.
        if(loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismissLoading();
            if(isLoad)
                slideInPanel();
        }
        if(isLoad)
        {
            VLog.d("SelectCategoryView", (new StringBuilder()).append("setBoardLabel mTid :").append(subCategoryId).toString());
            // The stored subCategoryId preselects the matching sub-category.
            subCategoryHelper.setData(categoryHelper.getCurrentCategory(), subCategoryId);
            String category = categoryHelper.getCategoryName();
            String subCategory = subCategoryHelper.getSubCategoryName();
            // The label reads "A-B" for category A and sub-category B and stays unchanged if
            // either name is empty; setLabelView must have been called first.
            if(!TextUtils.isEmpty(category) && !TextUtils.isEmpty(subCategory))
                labelView.setText((new StringBuilder()).append(category).append("-").append(subCategory).toString());
        }
    }

    @Override
    public final void onSelectSubCategory()
    {
        // The view is hidden first, which restyles the anchor; the callback then gets the helpers'
        // current values, and the fields below change only after it returns.
        setVisibility(8);
        VLog.d("SelectCategoryView", (new StringBuilder()).append("onSelectSubCategory:").append(subCategoryHelper.getSubCategoryName()).append(",").append(categoryHelper.getCategoryName()).toString());
        // selectCallback must have been set through setSelectCallback.
        selectCallback.onCategorySelected(categoryHelper.getCategoryName(), subCategoryHelper.getSubCategoryName(), categoryHelper.getCategoryId());
        categoryId = categoryHelper.getCategoryId();
        subCategoryId = subCategoryHelper.getSubCategoryId();
        categoryName = categoryHelper.getCategoryName();
        subCategoryName = subCategoryHelper.getSubCategoryName();
    }

    public final String getCategoryId()
    {
        // An empty or null id falls back to the helper's current value, which is then kept in the
        // field.
        if(TextUtils.isEmpty(categoryId))
            categoryId = categoryHelper.getCategoryId();
        return categoryId;
    }

    public final String getSubCategoryId()
    {
        if(TextUtils.isEmpty(subCategoryId))
            subCategoryId = subCategoryHelper.getSubCategoryId();
        return subCategoryId;
    }

    public final void saveSelection()
    {
        PreferenceHelper helper = PreferenceHelper.getInstance();
        // Stores the values last taken in onSelectSubCategory or restoreSelection; null fields are
        // passed on unchanged.
        helper.putString("com.vivo.space.spkey.NEW_TOPIC_CATEGORY_ID", categoryId);
        helper.putString("com.vivo.space.spkey.NEW_TOPIC_SUB_CATEGORY_ID", subCategoryId);
        helper.putString("com.vivo.space.spkey.NEW_TOPIC_SUB_CATEGORY_NAME", subCategoryName);
        helper.putString("com.vivo.space.spkey.NEW_TOPIC_CATEGORY_NAME", categoryName);
    }

    public final void restoreSelection()
    {
        PreferenceHelper helper = PreferenceHelper.getInstance();
        // Missing keys read as empty strings, and the load below then runs with whatever id was
        // stored.
        categoryId = helper.getString("com.vivo.space.spkey.NEW_TOPIC_CATEGORY_ID", "");
        subCategoryId = helper.getString("com.vivo.space.spkey.NEW_TOPIC_SUB_CATEGORY_ID", "");
        subCategoryName = helper.getString("com.vivo.space.spkey.NEW_TOPIC_SUB_CATEGORY_NAME", "");
        categoryName = helper.getString("com.vivo.space.spkey.NEW_TOPIC_CATEGORY_NAME", "");
        categoryHelper.setListView(leftList);
        subCategoryHelper.setListView(rightList);
        categoryHelper.loadCategories(categoryId);
    }

    private void slideInPanel()
    {
        setVisibility(0);
        // slide from above by the visible height below the status bar
        float realHeight = ScreenUtils.getInstance().getScreenHeight() - ScreenUtils.getInstance().getStatusBarHeight() - getTranslationY();
        ObjectAnimator slideInAnimator = ObjectAnimator.ofFloat(panelView, "translationY", new float[] {
            -realHeight, 0.0F
        });
        slideInAnimator.addUpdateListener(new SlideInUpdateListener(this, realHeight));
        slideInAnimator.setInterpolator(new DecelerateInterpolator());
        slideInAnimator.setDuration(300L);
        slideInAnimator.start();
        // The lists are filled and the checked category row is updated while the animation runs.
        subCategoryHelper.setData(categoryHelper.getCurrentCategory(), subCategoryId);
        subCategoryHelper.refresh();
        categoryHelper.updateSelection();
        // The cursor moves 50 ms later, after updateSelection has checked the current row.
        postDelayed(new ShareClickListener(this), 50L);
    }

    public final void setAnchorView(View view)
    {
        anchorView = view;
    }

    public final void setLabelView(TextView textView)
    {
        labelView = textView;
    }

    @Override
    public void setVisibility(int visibility)
    {
        // The anchor is restyled only for GONE (8) and VISIBLE (0), so INVISIBLE leaves it as it
        // was; a null anchor, as during the constructor, skips this step.
        if(anchorView != null)
        {
            ImageView indicator = (ImageView)anchorView.findViewById(2131230789);
            if(visibility == 8)
            {
                anchorView.findViewById(2131230849).setBackgroundColor(getResources().getColor(2131034474));
                indicator.setImageDrawable(getResources().getDrawable(R.dimen.choose_friends_edittext_height));
            } else
            if(visibility == 0)
            {
                anchorView.findViewById(2131230849).setBackgroundColor(getResources().getColor(2131034159));
                indicator.setImageDrawable(getResources().getDrawable(R.dimen.choose_friends_edittext_padding_left));
            }
        }
        // super runs even without an anchor, so the view's own visibility always changes.
        super.setVisibility(visibility);
    }

    @Override
    public final void onTouch(MotionEvent event)
    {
        // a touch below the lists closes the panel
        if(event.getAction() == 0 && event.getY() > (float)(listContainer.getBottom() + 30) && getVisibility() == 0)
            slideOutPanel();
    }

    public final void slideOutPanel()
    {
        // Uses the same height formula as slideInPanel, so the panel leaves by the same distance
        // it came in.
        float realHeight = ScreenUtils.getInstance().getScreenHeight() - ScreenUtils.getInstance().getStatusBarHeight() - getTranslationY();
        ObjectAnimator slideOutAnimator = ObjectAnimator.ofFloat(panelView, "translationY", new float[] {
            0.0F, -realHeight
        });
        slideOutAnimator.addUpdateListener(new SlideOutUpdateListener(this, realHeight));
        slideOutAnimator.setInterpolator(new DecelerateInterpolator());
        slideOutAnimator.setDuration(300L);
        slideOutAnimator.start();
    }

    /**
     * While the panel slides in from -height to 0, the touch layer under the lists fades in with
     * it: alpha 0 at the start, 1 once the panel is in place.
     */
    static final class SlideInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final SelectCategoryView view;
        private final float height;

        SlideInUpdateListener(SelectCategoryView view, float height) {
            this.view = view;
            this.height = height;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            float translation = (float) animation.getAnimatedValue();
            // Skips the alpha update when the height is zero or negative, where the division would
            // give NaN or infinity. Example: at translation -1130 of 2260 the alpha is 0.5.
            if (height > 0) {
                view.touchView.setAlpha(1.0F - Math.abs(translation) / height);
            }
        }
    }

    /**
     * The reverse of SlideInUpdateListener. When the panel is fully up, the whole view is hidden,
     * which also restyles the anchor.
     */
    static final class SlideOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final SelectCategoryView view;
        private final float height;

        SlideOutUpdateListener(SelectCategoryView view, float height) {
            this.view = view;
            this.height = height;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            float translation = (float) animation.getAnimatedValue();
            if (height > 0) {
                view.touchView.setAlpha(1.0F - Math.abs(translation) / height);
            }
            // A fraction of 1 marks the final frame. The alpha is reset to 1 after hiding, so the
            // layer is opaque the next time the panel shows.
            if (animation.getAnimatedFraction() >= 1.0F) {
                view.setVisibility(8);
                view.touchView.setAlpha(1.0F);
            }
        }
    }

    /**
     * Runs once the panel has started sliding in: the cursor beside the category list is moved
     * to the row checked by categoryHelper.updateSelection.
     */
    static final class ShareClickListener implements Runnable {
        private final SelectCategoryView view;

        ShareClickListener(SelectCategoryView view) {
            this.view = view;
        }

        @Override
        public final void run() {
            int position = view.leftList.getCheckedItemPosition();
            // INVALID_POSITION (-1) means no row is checked, and the cursor then stays where it
            // is.
            if (position != ListView.INVALID_POSITION) {
                view.cursorView.moveTo(position);
            }
        }
    }
}
