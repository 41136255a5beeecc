/*
 * Draws one row of a question-status timeline: a vertical divider line with a status icon on it, a
 * status label, a date on the far side, up to two title lines and up to two sign badges. The
 * constructor creates all eight child views once. bind() fills them from a TimeLineUIBean and
 * stores that bean so onMeasureContent can size the divider from it. onMeasureContent and onLayout
 * then measure and place the children, partly from each other's measured sizes and margins. bind
 * must run before the row is shown, since the constructor leaves only placeholder text and the
 * start icon.
 */
package app.forum.widget2;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.forum.activity.ForumPostDetailListActivity;
import com.vivo.space.forum.entity.ForumQuestionSignStatus;
import com.vivo.space.forum.viewmodel.ForumQuestionsStatusViewModel;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.ComCompleteTextView;
import app.device.SystemInfoUtils;
import unnamed.BranotroUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

public final class QuestionStatusItemView extends SmartCustomLayout {

    /**
     * Bean from the last bind(); null until then, in which case onMeasureContent gives the divider
     * the 44dp height.
     */
    private ForumQuestionsStatusViewModel.TimeLineUIBean item;
    private AppCompatImageView icon;
    private ComCompleteTextView statusText;
    private ComCompleteTextView dateText;
    private ComCompleteTextView firstTitleText;
    private ComCompleteTextView secondTitleText;
    private ComCompleteTextView firstSignText;
    private ComCompleteTextView secondSignText;
    private View divider;

    /**
     * Exposes the first sign badge so callers outside this row can reach it directly.
     */
    public ComCompleteTextView getFirstSignView() {
        return firstSignText;
    }

    public ComCompleteTextView getSecondSignView() {
        return secondSignText;
    }

    public QuestionStatusItemView(ForumPostDetailListActivity context) {
        super(context);

        // Default row height is 70dp; bind() switches it to 44dp when the bound item has neither
        // title. The 30dp right padding is the offset used for the date and the badges in
        // onLayout.
        setLayoutParams(new DefaultMarginLayoutParams(LayoutParams.MATCH_PARENT, getDimensionPixelSizeRes(R.dimen.dp70)));
        setPadding(0, 0, getDimensionPixelSizeRes(R.dimen.dp30), 0);

        // The 1dp-wide, full-height divider is the timeline line; its 30dp left margin is also the
        // x position that onLayout centers the icon on.
        divider = new View(context);
        MarginLayoutParams dividerParams = new DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp1), LayoutParams.MATCH_PARENT);
        dividerParams.setMargins(getDimensionPixelSizeRes(R.dimen.dp30), 0, 0, 0);
        divider.setLayoutParams(dividerParams);
        LibExtendHelper.setViewNightMode(0, divider);
        // In both modes, models matched by isIqooDeviceByModelName share one line color; other
        // devices get a night or a day color.
        if (LibExtendHelper.isContextNightMode(context)) {
            divider.setBackgroundColor(getColorRes(SystemInfoUtils.isIqooDeviceByModelName() ?
                    R.color.color_4DF0B419 : R.color.color_546fff));
        } else {
            divider.setBackgroundColor(getColorRes(SystemInfoUtils.isIqooDeviceByModelName() ?
                    R.color.color_4DF0B419 : com.vivo.space.forum.R.color.space_forum_color_E6EBF4));
        }
        // Children are drawn in the order they are added, so the icon, added after the divider, is
        // painted over the line.
        addView(divider);

        statusText = new ComCompleteTextView(context);
        MarginLayoutParams statusParams = new DefaultMarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        statusParams.setMargins(getDimensionPixelSizeRes(R.dimen.dp16), 0, 0, 0);
        statusText.setLayoutParams(statusParams);
        // Placeholder text only; bind() replaces it with the server status description.
        statusText.setText(getStringRes(com.vivo.space.forum.R.string.space_forum_sure_need_pending));
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp12));
        statusText.setTextColor(getColorRes(R.color.color_828a99));
        statusText.setTextWeight60();
        addView(statusText);

        // Starts at 13dp with the start image; bind() may swap it for a 5dp dot depending on the
        // icon status.
        icon = new AppCompatImageView(context);
        icon.setLayoutParams(new DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp13), getDimensionPixelSizeRes(R.dimen.dp13)));
        icon.setImageResource(com.vivo.space.forum.R.drawable.space_forum_icon_timeline_start);
        addView(icon);

        dateText = new ComCompleteTextView(context);
        MarginLayoutParams dateParams = new DefaultMarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dateParams.setMargins(getDimensionPixelSizeRes(R.dimen.dp9), 0, 0, 0);
        dateText.setLayoutParams(dateParams);
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp12));
        dateText.setTextColor(getColorRes(R.color.color_828a99));
        addView(dateText);

        firstTitleText = new ComCompleteTextView(context);
        MarginLayoutParams firstTitleParams = new DefaultMarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Both title lines keep a left margin of zero; only the 2dp top margin is used, as the gap
        // below the line above in onLayout.
        firstTitleParams.setMargins(0, getDimensionPixelSizeRes(R.dimen.dp2), 0, 0);
        firstTitleText.setLayoutParams(firstTitleParams);
        firstTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp11));
        firstTitleText.setTextColor(getColorRes(R.color.color_828a99));
        firstTitleText.setTextWeight50();
        addView(firstTitleText);

        secondTitleText = new ComCompleteTextView(context);
        MarginLayoutParams secondTitleParams = new DefaultMarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        secondTitleParams.setMargins(0, getDimensionPixelSizeRes(R.dimen.dp2), 0, 0);
        secondTitleText.setLayoutParams(secondTitleParams);
        secondTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp11));
        secondTitleText.setTextColor(getColorRes(R.color.color_828a99));
        secondTitleText.setTextWeight50();
        addView(secondTitleText);

        firstSignText = new ComCompleteTextView(context);
        firstSignText.setLayoutParams(new DefaultMarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Horizontal padding of 9dp and vertical padding of 1dp give the badge room around its
        // text inside the background drawable.
        firstSignText.setPadding(getDimensionPixelSizeRes(R.dimen.dp9), getDimensionPixelSizeRes(R.dimen.dp1),
                getDimensionPixelSizeRes(R.dimen.dp9), getDimensionPixelSizeRes(R.dimen.dp1));
        firstSignText.resetIrregularRadius();
        firstSignText.setBackgroundDrawable(getDrawableRes(SystemInfoUtils.isIqooDeviceByModelName() ? com.vivo.space.forum.R.drawable.space_forum_iqoo_question_status_item_bg : com.vivo.space.forum.R.drawable.space_forum_question_status_item_bg));
        firstSignText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp11));
        firstSignText.setTextColor(getColorRes(SystemInfoUtils.isIqooDeviceByModelName() ? R.color.color_F0B419 : com.vivo.space.forum.R.color.space_forum_color_266aff));
        firstSignText.setTextWeight50();
        addView(firstSignText);

        secondSignText = new ComCompleteTextView(context);
        MarginLayoutParams secondSignParams = new DefaultMarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        secondSignText.setPadding(getDimensionPixelSizeRes(R.dimen.dp9), getDimensionPixelSizeRes(R.dimen.dp1),
                getDimensionPixelSizeRes(R.dimen.dp9), getDimensionPixelSizeRes(R.dimen.dp1));
        // The 7dp right margin is added to the second badge's offset in onLayout, spacing it from
        // the first badge.
        secondSignParams.setMargins(0, 0, getDimensionPixelSizeRes(R.dimen.dp7), 0);
        secondSignText.setLayoutParams(secondSignParams);
        secondSignText.resetIrregularRadius();
        secondSignText.setBackgroundDrawable(getDrawableRes(SystemInfoUtils.isIqooDeviceByModelName() ? com.vivo.space.forum.R.drawable.space_forum_iqoo_question_status_item_bg : com.vivo.space.forum.R.drawable.space_forum_question_status_item_bg));
        secondSignText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp11));
        secondSignText.setTextColor(getColorRes(SystemInfoUtils.isIqooDeviceByModelName() ? R.color.color_F0B419 : com.vivo.space.forum.R.color.space_forum_color_266aff));
        secondSignText.setTextWeight50();
        addView(secondSignText);
    }

    @Override
    protected void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        int dividerHeightSpec;
        // For the last row the line is cut to the icon's top edge, which is the same value
        // onLayout uses as the icon's y. Example: status text 40px tall and icon 13px gives (40 -
        // 13) / 2 = 13px, so the line ends where the icon starts.
        if ((item != null && item.isLast())) {
            // the line stops where the icon begins
            dividerHeightSpec = (statusText.getMeasuredHeight() - icon.getMeasuredHeight()) / 2;
        } else {
            // Other rows size the line to the row height chosen in bind(): 70dp when either title
            // is non-empty, otherwise 44dp. AT_MOST lets the divider come out shorter than this.
            dividerHeightSpec = item != null && item.getServerBean() != null && !TextUtils.isEmpty(item.getServerBean().getFirstTitle()) ||
                    item != null && item.getServerBean() != null && !TextUtils.isEmpty(item.getServerBean().getSecondTitle()) ? getDimensionPixelSizeRes(R.dimen.dp70) : getDimensionPixelSizeRes(R.dimen.dp44);
        }
        divider.measure(measureChildWidthSpec(divider, this),
                MeasureSpec.makeMeasureSpec(dividerHeightSpec, MeasureSpec.AT_MOST));

        measureChildIfVisible(statusText);
        measureChildIfVisible(icon);
        measureChildIfVisible(dateText);

        // Margins are read defensively, falling back to 0 if a child's params were replaced with a
        // non-margin type.
        int statusLeftMargin = statusText.getLayoutParams() instanceof MarginLayoutParams
                ? ((MarginLayoutParams) statusText.getLayoutParams()).leftMargin : 0;
        int firstTitleLeftMargin = firstTitleText.getLayoutParams() instanceof MarginLayoutParams
                ? ((MarginLayoutParams) firstTitleText.getLayoutParams()).leftMargin : 0;
        // First title width is capped at the row width minus the right padding, the divider's
        // outer width and the status text's left margin. This keeps it inside the column that
        // starts at the status text's left edge.
        firstTitleText.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingRight() - getChildOuterWidth(divider)
                        - statusLeftMargin - firstTitleLeftMargin, MeasureSpec.AT_MOST),
                measureChildHeightSpec(firstTitleText, this));
        // The second title shares its line with both badges, so their outer widths are also
        // subtracted from its cap.
        secondTitleText.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingRight() - getChildOuterWidth(divider)
                        - statusLeftMargin - getChildOuterWidth(firstSignText) - getChildOuterWidth(secondSignText),
                        MeasureSpec.AT_MOST),
                measureChildHeightSpec(secondTitleText, this));

        measureChildIfVisible(firstSignText);
        measureChildIfVisible(secondSignText);

        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Requires a non-null item with a non-null server bean; both are dereferenced without checks.
     * The position only matters for a SELECT_BLUE item at index 0.
     */
    public void bind(ForumQuestionsStatusViewModel.TimeLineUIBean item, int position) {
        this.item = item;

        ViewGroup.LayoutParams params = getLayoutParams();
        // Mirrors the divider height rule in onMeasureContent: 70dp when either title is
        // non-empty, otherwise 44dp. Changing one without the other makes the line and the row
        // disagree.
        params.height = !TextUtils.isEmpty(item.getServerBean().getFirstTitle()) ||
                !TextUtils.isEmpty(item.getServerBean().getSecondTitle()) ?
                getDimensionPixelSizeRes(R.dimen.dp70) : getDimensionPixelSizeRes(R.dimen.dp44);

        MarginLayoutParams dividerlp = (MarginLayoutParams) divider.getLayoutParams();
        // A 2dp top offset starts the line slightly below the row top for the header item, and for
        // a blue item when it is the first row; all other rows start at 0.
        dividerlp.topMargin = (item.getIconStatus() == ForumQuestionsStatusViewModel.TimelineIconStatus.HEADER_START_GRAY ||
                (item.getIconStatus() == ForumQuestionsStatusViewModel.TimelineIconStatus.SELECT_BLUE && position == 0)) ?
                getDimensionPixelSizeRes(R.dimen.dp2) : 0;

        // The start and doing icons are 13dp; the done and skip states use a 5dp dot. onLayout
        // centers either size on the divider. A status outside these four cases throws
        // NoWhenBranchMatchedException.
        switch (item.getIconStatus()) {
            case HEADER_START_GRAY:
                icon.setImageResource(LibExtendHelper.isContextNightMode(getContext()) ?
                        com.vivo.space.forum.R.drawable.space_forum_icon_timeline_start_dark : com.vivo.space.forum.R.drawable.space_forum_icon_timeline_start);
                icon.getLayoutParams().width = getDimensionPixelSizeRes(R.dimen.dp13);
                icon.getLayoutParams().height = getDimensionPixelSizeRes(R.dimen.dp13);
                break;
            case SELECT_BLUE:
                if (LibExtendHelper.isContextNightMode(getContext())) {
                    if (SystemInfoUtils.isIqooDeviceByModelName()) {
                        icon.setImageResource(com.vivo.space.forum.R.drawable.space_forum_iqoo_icon_timeline_doing_dark);
                    } else {
                        icon.setImageResource(com.vivo.space.forum.R.drawable.space_forum_icon_timeline_doing_dark);
                    }
                } else {
                    if (SystemInfoUtils.isIqooDeviceByModelName()) {
                        icon.setImageResource(com.vivo.space.forum.R.drawable.space_forum_iqoo_icon_timeline_doing);
                    } else {
                        icon.setImageResource(com.vivo.space.forum.R.drawable.space_forum_icon_timeline_doing);
                    }
                }
                icon.getLayoutParams().width = getDimensionPixelSizeRes(R.dimen.dp13);
                icon.getLayoutParams().height = getDimensionPixelSizeRes(R.dimen.dp13);
                break;
            case SOLID_GRAY_DONE:
                icon.setImageResource(LibExtendHelper.isContextNightMode(getContext()) ?
                        com.vivo.space.forum.R.drawable.space_forum_icon_timeline_done_dark : com.vivo.space.forum.R.drawable.space_forum_icon_timeline_done);
                icon.getLayoutParams().width = getDimensionPixelSizeRes(R.dimen.dp5);
                icon.getLayoutParams().height = getDimensionPixelSizeRes(R.dimen.dp5);
                break;
            case HOLLOW_GRAY_SKIP:
                icon.setImageResource(LibExtendHelper.isContextNightMode(getContext()) ?
                        com.vivo.space.forum.R.drawable.space_forum_icon_timeline_not_done_dark : com.vivo.space.forum.R.drawable.space_forum_icon_timeline_not_done);
                icon.getLayoutParams().width = getDimensionPixelSizeRes(R.dimen.dp5);
                icon.getLayoutParams().height = getDimensionPixelSizeRes(R.dimen.dp5);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        statusText.setText(item.getServerBean().getStatusDesc());
        // Only the current (SELECT_BLUE) step gets high-contrast text, white at night or black by
        // day; every other step is gray.
        statusText.setTextColor(item.getIconStatus() == ForumQuestionsStatusViewModel.TimelineIconStatus.SELECT_BLUE ?
                getColorRes(LibExtendHelper.isContextNightMode(getContext()) ? R.color.color_ffffff : R.color.black) : getColorRes(com.vivo.space.forum.R.color.space_forum_color_828a99));

        String createDate = BranotroUtils.nullToEmpty(item.getServerBean().getCreateDate());
        Date date;
        // createDate is parsed as epoch milliseconds. Any text that is not a valid long, including
        // an empty one, throws NumberFormatException, which is caught.
        try {
            date = new Date(Long.parseLong(createDate));
        } catch (Exception e) {
            // not a timestamp, the date stays blank
            date = null;
        }
        // Formatted as year-month-day with the default locale and the device's default time zone,
        // so the same timestamp can show a different day in another zone.
        dateText.setText(date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date));

        String title1 = item.getServerBean().getFirstTitle();
        // An empty or null first title hides the view entirely, so onLayout moves the second title
        // up to sit under the status text.
        if (title1 == null || title1.length() == 0) {
            firstTitleText.setVisibility(View.GONE);
        } else {
            firstTitleText.setVisibility(View.VISIBLE);
            firstTitleText.setText(item.getServerBean().getFirstTitle());
            firstTitleText.setTextColor(item.getIconStatus() == ForumQuestionsStatusViewModel.TimelineIconStatus.SELECT_BLUE ?
                    getColorRes(LibExtendHelper.isContextNightMode(getContext()) ? R.color.color_ffffff : R.color.black) : getColorRes(com.vivo.space.forum.R.color.space_forum_color_828a99));
        }

        String title2 = item.getServerBean().getSecondTitle();
        // The badges belong to the second-title line, so without a second title both are hidden
        // whatever the signs list holds.
        if (title2 == null || title2.length() == 0) {
            secondTitleText.setVisibility(View.GONE);
            firstSignText.setVisibility(View.GONE);
            secondSignText.setVisibility(View.GONE);
        } else {
            secondTitleText.setVisibility(View.VISIBLE);
            secondTitleText.setText(item.getServerBean().getSecondTitle());
            // At night the second title stays gray even for the current step. By day it turns
            // black only for SELECT_BLUE, unlike the first title, which turns white at night.
            secondTitleText.setTextColor(LibExtendHelper.isContextNightMode(getContext()) ?
                    getColorRes(com.vivo.space.forum.R.color.space_forum_color_828a99) : item.getIconStatus() == ForumQuestionsStatusViewModel.TimelineIconStatus.SELECT_BLUE ?
                    getColorRes(R.color.black) : getColorRes(com.vivo.space.forum.R.color.space_forum_color_828a99));

            if (item.getServerBean().getSigns() == null || item.getServerBean().getSigns().isEmpty()) {
                firstSignText.setVisibility(View.GONE);
                secondSignText.setVisibility(View.GONE);
            } else {
                firstSignText.setVisibility(View.VISIBLE);
                // A null first entry shows as blank text rather than failing.
                firstSignText.setText(BranotroUtils.nullToEmpty(item.getServerBean().getSigns().get(0) == null ? null : item.getServerBean().getSigns().get(0).getTypeText()));
                // Signs whose type matches the HANDLED or ADDED status are drawn as plain text
                // with no badge background.
                if (item.getServerBean().getSigns().get(0) != null && item.getServerBean().getSigns().get(0).getType() == ForumQuestionSignStatus.HANDLED.getStatus()) {
                    firstSignText.setBackgroundDrawable(null);
                } else {
                    if (item.getServerBean().getSigns() != null && item.getServerBean().getSigns().get(0) != null &&
                            item.getServerBean().getSigns().get(0).getType() == ForumQuestionSignStatus.ADDED.getStatus()) {
                        firstSignText.setBackgroundDrawable(null);
                    } else {
                        // The background is set again on every other bind, so a background cleared
                        // by an earlier bind of this view does not carry over.
                        firstSignText.setBackgroundDrawable(getDrawableRes(SystemInfoUtils.isIqooDeviceByModelName() ? com.vivo.space.forum.R.drawable.space_forum_iqoo_question_status_item_bg : com.vivo.space.forum.R.drawable.space_forum_question_status_item_bg));
                    }
                }

                // At most two signs are shown; entries after index 1 are ignored.
                if (item.getServerBean().getSigns().size() > 1) {
                    secondSignText.setVisibility(View.VISIBLE);
                    secondSignText.setText(BranotroUtils.nullToEmpty(item.getServerBean().getSigns().get(1) == null ? null : item.getServerBean().getSigns().get(1).getTypeText()));
                } else {
                    secondSignText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        MarginLayoutParams plp = divider.getLayoutParams() instanceof MarginLayoutParams ? (MarginLayoutParams) divider.getLayoutParams() : null;
        // The divider goes at its left margin (30dp) and its top margin, which bind() sets to 0 or
        // 2dp.
        layoutChildAt(this, divider, plp == null ? 0 : plp.leftMargin, plp == null ? 0 : plp.topMargin);

        plp = statusText.getLayoutParams() instanceof MarginLayoutParams ? (MarginLayoutParams) statusText.getLayoutParams() : null;
        // The status text starts 16dp right of the divider's right edge. Its left edge is the
        // column that both title lines align to below.
        layoutChildAt(this, statusText, divider.getRight() + (plp == null ? 0 : plp.leftMargin), 0);

        plp = divider.getLayoutParams() instanceof MarginLayoutParams ? (MarginLayoutParams) divider.getLayoutParams() : null;
        // Centers the icon horizontally on the line and vertically on the status text. Example:
        // icon 13px and divider 1px gives x = 30dp - (13 - 1) / 2 = 30dp - 6px. With a status text
        // 40px tall the icon's y is 13px.
        layoutChildAt(this, icon, (plp == null ? 0 : plp.leftMargin) - (icon.getMeasuredWidth() - divider.getMeasuredWidth()) / 2,
                (statusText.getMeasuredHeight() - icon.getMeasuredHeight()) / 2);

        // The date goes on the row's top edge, placed with the right padding as its offset, on the
        // opposite side from the status text.
        layoutChild(dateText, getPaddingRight(), 0, true);

        plp = firstTitleText.getLayoutParams() instanceof MarginLayoutParams ? (MarginLayoutParams) firstTitleText.getLayoutParams() : null;
        layoutChildAt(this, firstTitleText, statusText.getLeft(), statusText.getBottom() + (plp == null ? 0 : plp.topMargin));

        MarginLayoutParams secondTitlelp = secondTitleText.getLayoutParams() instanceof MarginLayoutParams ? (MarginLayoutParams) secondTitleText.getLayoutParams() : null;
        // If the first title is gone, the second title takes its place under the status text. In
        // that case plp still holds the first title's params, so its 2dp top margin is the gap
        // used.
        layoutChildAt(this, secondTitleText, statusText.getLeft(), firstTitleText.getVisibility() == View.VISIBLE ?
                firstTitleText.getBottom() + (secondTitlelp == null ? 0 : secondTitlelp.topMargin) :
                statusText.getBottom() + (plp == null ? 0 : plp.topMargin));

        // The first badge shares the second title's top edge and uses the same right-padding
        // offset as the date.
        layoutChild(firstSignText, getPaddingRight(), secondTitleText.getTop(), true);

        MarginLayoutParams lp = secondSignText.getLayoutParams() instanceof MarginLayoutParams ? (MarginLayoutParams) secondSignText.getLayoutParams() : null;
        // The second badge's offset adds the first badge's measured width and its own 7dp right
        // margin to the padding, so it sits beside the first badge with a 7dp gap instead of
        // overlapping it.
        layoutChild(secondSignText, getPaddingRight() + firstSignText.getMeasuredWidthAndState() + (lp == null ? 0 : lp.rightMargin), secondTitleText.getTop(), true);
    }
}
