/*
 * Shows one customer-service chat row that is either a closing tip (view type 1016) or a
 * three-option satisfaction prompt (view type 1006), together with the agent's avatar. bindItem
 * picks the mode, sizes the container from dimensions loaded in the constructor, and colours the
 * options grey or normal depending on the message's age. The options' selected state doubles as
 * their enabled flag. The click listener reads it, clears it on all three, and then
 * submitEvaluation sends the rating and notifies the item's listener. Finally
 * startEvaluationAnimation fades the buttons out and the result in.
 */
package com.vivo.space.widget.customservice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.customservice.PeopleEvalItem;
import com.vivo.space.jsonparser.data.Item;
import app.obveto.NetConnectTask;
import com.vivo.space.ui.manage.customservice.CustomServiceActivity;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.service.utils.ServiceCommonUtil;
import com.vivo.space.utils.anim.AnimatorUtils;
import com.vivo.space.widget.itemview.ItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 自定义：完成、评价结果
 */
public class ServiceEvaluationItemView extends ItemView {

	/**
	 * Holds the chosen rating result; it is shown by showEvaluationResult and hidden while the
	 * options are offered.
	 */
	LinearLayout satisfactionGroup;
	TextView hintView;
	LinearLayout buttonLayout;
	
	private TextView optionOne;
	private TextView optionTwo;
	private TextView optionThree;
	
	private TextView statusView;
	
	/**
	 * These sizes are applied to the container in bindItem: wideWidth or narrowWidth with
	 * boxHeight for the tip, and boxWidth with boxSmallHeight for the rating prompt.
	 */
	private int narrowWidth;
	private int wideWidth;
	private int boxWidth;
	private int boxHeight;
	private int boxSmallHeight;
	
	Context context;
	
	private ImageView avatarView;
	
	private TextView tipView;
	private ArrayList tips = new ArrayList();
	private String defaultTip;
	private String loggedInTipFormat;
	
	private RelativeLayout container;
	
	/**
	 * True only after binding a 1016 tip row, and reset to false for a 1006 row even if that row
	 * was already rated; isEvaluated reports it.
	 */
	private boolean evaluated = false;
	
	private Drawable iconGood;
	private Drawable iconGoodGray;
	private Drawable iconBad;
	private Drawable iconBadGray;
	private Drawable iconNeutral;
	private Drawable iconNeutralGray;
	
	private LinearLayout satisfactionLayout;
	
	/**
	 * The last bound item; the click listener and submitEvaluation read it and write the chosen
	 * rating back into it.
	 */
	PeopleEvalItem evalItem;
	
	public ServiceEvaluationItemView(Context context) {
		this(context, null);
	}

	public ServiceEvaluationItemView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public ServiceEvaluationItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setBackgroundColor(0x00000000);
		// All dimensions, strings and icons are resolved once per view, so rebinding a recycled
		// row does not touch resources again.
		Resources d = this.context.getResources();
		narrowWidth = d.getDimensionPixelSize(2131100102);
		wideWidth = d.getDimensionPixelSize(2131100103);
		boxHeight = d.getDimensionPixelSize(2131100101);
		boxWidth = d.getDimensionPixelSize(2131100068);
		boxSmallHeight = d.getDimensionPixelSize(2131100067);
		defaultTip = d.getString(2131558631);
		loggedInTipFormat = d.getString(2131558605);
		tips.addAll(Arrays.asList(d.getStringArray(2130837509)));
		
		iconGood = d.getDrawable(R.dimen.common_padding_bottom_icon);
		iconGoodGray = d.getDrawable(R.dimen.common_padding_left);
		iconBad = d.getDrawable(R.dimen.common_padding_top);
		iconBadGray = d.getDrawable(R.dimen.common_popup_draw_padding);
		iconNeutral = d.getDrawable(2131165540);
		iconNeutralGray = d.getDrawable(R.dimen.common_padding_bottom);

		// Bounds are required because setCompoundDrawables uses each drawable's current bounds;
		// without them the icons would draw at zero size.
		iconGood.setBounds(0, 0, iconGood.getIntrinsicWidth(), iconGood.getIntrinsicHeight());
		iconGoodGray.setBounds(0, 0, iconGoodGray.getIntrinsicWidth(), iconGoodGray.getIntrinsicHeight());
		iconBad.setBounds(0, 0, iconBad.getIntrinsicWidth(), iconBad.getIntrinsicHeight());
		iconBadGray.setBounds(0, 0, iconBadGray.getIntrinsicWidth(), iconBadGray.getIntrinsicHeight());
		iconNeutral.setBounds(0, 0, iconNeutral.getIntrinsicWidth(), iconNeutral.getIntrinsicHeight());
		iconNeutralGray.setBounds(0, 0, iconNeutralGray.getIntrinsicWidth(), iconNeutralGray.getIntrinsicHeight());
	}
	
	@Override
	protected void onFinishInflate() {
		// Every child lookup happens before super.onFinishInflate, and all three options share one
		// listener that tells them apart by id.
		container = (RelativeLayout) findViewById(R.id.evaluation_container);
		tipView = (TextView) findViewById(R.id.message);
		satisfactionLayout = (LinearLayout) findViewById(R.id.tv_cs_evaluation_layout);
		hintView = (TextView) findViewById(R.id.evaluation_hint);
		buttonLayout = (LinearLayout) findViewById(R.id.evaluation_option);
		optionOne = (TextView) findViewById(R.id.option_one);
		optionTwo = (TextView) findViewById(R.id.option_two);
		optionThree = (TextView) findViewById(R.id.option_three);
		avatarView = (ImageView) findViewById(R.id.image_avatar);
		satisfactionGroup = (LinearLayout) findViewById(R.id.rl_cs_satisfaction);
		statusView = (TextView) findViewById(R.id.tv_cs_status);
		optionOne.setOnClickListener(clickListener);
		optionTwo.setOnClickListener(clickListener);
		optionThree.setOnClickListener(clickListener);
		super.onFinishInflate();
	}

	@Override
	public final void bindItem(Item item, int position, boolean isExportMode) {
		// Items of another type are ignored, so the row keeps whatever it showed before.
		if (item == null || !(item instanceof PeopleEvalItem)) {
			return;
		}
		
		evalItem = (PeopleEvalItem)item;
		ViewGroup.LayoutParams lp = container.getLayoutParams();
		if(evalItem.getItemViewType() == 1016) {
			evaluated = true;
			boolean loggedIn;
			String userName;
			// When the row is hosted by CustomServiceActivity, that activity's login state and
			// name are used; otherwise the account manager singleton is asked.
			if (context != null && context instanceof CustomServiceActivity) {
				loggedIn = ((CustomServiceActivity)context).isLoggedIn();
				userName = ((CustomServiceActivity)context).getUserName();
			} else {
				loggedIn = AccountManager2.getInstance().isLogin();
				userName = AccountManager2.getInstance().getUserName();
			}
			// A logged-in user gets the wider box and the format string filled with their name;
			// others get the narrower box and the plain tip.
			if(loggedIn) {
				lp.width = wideWidth;
				tipView.setText(String.format(
						loggedInTipFormat, userName));
			}else {
				lp.width = narrowWidth;
				tipView.setText(defaultTip);
			}
			lp.height = boxHeight;
			updateVisibility(false);
		}else if(evalItem.getItemViewType() == 1006) {
			evaluated = false;
			updateVisibility(true);
			// A positive stored value means the message was already rated, so the result is shown
			// instead of the options; zero or less shows the options.
			if(evalItem.getEvaluationValue() > 0) {
				showEvaluationResult(evalItem.getEvaluationValue());
			}else {
				// For example, a message sent 31 minutes ago gives 1,860,000 ms, which exceeds
				// 1,800,000, so the options are drawn grey and disabled.
				long interval = System.currentTimeMillis() - evalItem.getMsgTime();
				Resources res = context.getResources();
				boolean enabled = true;
				// 超过30分钟后不能再评价
				if(interval > 1800000L) {
					enabled = false;
					optionOne.setTextColor(res.getColor(2131034365));
					optionTwo.setTextColor(res.getColor(2131034365));
					optionThree.setTextColor(res.getColor(2131034365));
					optionOne.setCompoundDrawables(iconGoodGray, null, null, null);
					optionTwo.setCompoundDrawables(iconBadGray, null, null, null);
					optionThree.setCompoundDrawables(iconNeutralGray, null, null, null);
				}else {
					optionOne.setTextColor(res.getColor(2131034203));
					optionTwo.setTextColor(res.getColor(2131034203));
					optionThree.setTextColor(res.getColor(2131034203));
					optionOne.setCompoundDrawables(iconGood, null, null, null);
					optionTwo.setCompoundDrawables(iconBad, null, null, null);
					optionThree.setCompoundDrawables(iconNeutral, null, null, null);
				}
				// Selected means clickable here; the click listener returns early for any option
				// that is not selected.
				optionOne.setSelected(enabled);
				optionTwo.setSelected(enabled);
				optionThree.setSelected(enabled);
			}
			lp.width = boxWidth;
			lp.height = boxSmallHeight;
		}
		
		// The avatar is either a bundled icon picked by the agent index or a remote image loaded
		// by ImageLoader.
		if (evalItem.isUseRandomService()) {
			avatarView.setImageResource(ServiceCommonUtil.getPeopleIcon(evalItem.getServicePeopleIndex()));
		} else {
			ImageLoader.getInstance().displayImage(evalItem.getServiceHeadImage(), avatarView , ImageOptions.SERVICE_AVATAR_OPTIONS);
		}
		// The params are applied once after both branches have edited them; for any other view
		// type they are reapplied unchanged.
		container.setLayoutParams(lp);
	}
	
	public final boolean isEvaluated() {
		return evaluated;
	}
	
	/**
	 * Passing true shows the hint and buttons and hides the tip and the result; passing false
	 * shows only the tip and leaves the result group as it was.
	 */
	private void updateVisibility(boolean rating) {
		if(rating) {
			tipView.setVisibility(View.GONE);
			hintView.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.VISIBLE);
			satisfactionGroup.setVisibility(View.GONE);
		}else {
			tipView.setVisibility(View.VISIBLE);
			hintView.setVisibility(View.GONE);
			buttonLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The codes 1, 2 and 6 match those chosen in the click listener; any other value makes the
	 * group visible but leaves the status text and icon from an earlier bind.
	 */
	private void showEvaluationResult(int type) {
		satisfactionGroup.setVisibility(View.VISIBLE);
		buttonLayout.setVisibility(View.GONE);
		hintView.setVisibility(View.GONE);
		switch (type) {
		case 1:
			statusView.setText(2131558610);
			statusView.setCompoundDrawables(iconGood, null, null, null);
			break;
		case 2:
			statusView.setText(2131558612);
			statusView.setCompoundDrawables(iconBad, null, null, null);
			break;
		case 6:
			statusView.setText(2131558608);
			statusView.setCompoundDrawables(iconNeutral, null, null, null);
			break;
		default:
			break;
		}
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// All three options are deselected before submitting, so a second tap after rating
			// falls out here and cannot send twice.
			if(v.isSelected() == false || evalItem == null) {
				return;
			}
			int type = 0;
			switch(v.getId()) {
			case R.id.option_one:
				type = 1;
				break;
			case R.id.option_two:
				type = 2;
				break;
			case R.id.option_three:
				type = 6;
				break;
			}
			if(type != 0) {
				// The tapped option's label is sent both as the rated value and as the message
				// passed to the list listener.
				String text = ((TextView) v).getText().toString();
				optionOne.setSelected(false);
				optionTwo.setSelected(false);
				optionThree.setSelected(false);
				submitEvaluation(type, text, text);
				startEvaluationAnimation(type);
			}
		}
	};

	public final LinearLayout getSatisfactionLayout() {
		return satisfactionLayout;
	}
	
	// 提交满意度评价并通知列表
	private void submitEvaluation(int type, String value, String message) {
		// The request is started and not awaited, and the rating is stored on the item right away,
		// so a rebind shows the result whatever the request's outcome.
		HashMap map = new HashMap();
		map.put("opr", "updateSatisf");
		map.put("connectionId", evalItem.getConnectID());
		map.put("statisfKey", String.valueOf(type));
		map.put("statisfValue", SpaceCommonUtil.urlEncode(value));
		map.put("statisfEvaluate", "");
		new NetConnectTask(context, "http://support.example:9080/ccagentwc/UpdateSatisfServlet", map, 0).execute();
		evalItem.setEvaluationValue(type);
		if (evalItem.getGetItemClickListener() != null) {
			// The listener receives action code 10 with the label, and false as its third
			// argument.
			evalItem.getGetItemClickListener().onItemClick(10, message, false, evalItem);
		}
	}
	
	// 先淡出评价按钮，再淡入评价结果
	private void startEvaluationAnimation(final int type) {
		// This is an ease-out curve over 200 ms; alpha runs from 1 down to 0 on the buttons and
		// the hint together.
		ValueAnimator fadeOut = AnimatorUtils.createBezierCubicAnimator(0.0F, 0.0F, 0.58F, 1.0F, 200);
		fadeOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float alpha = 1.0F - animation.getAnimatedFraction();
				buttonLayout.setAlpha(alpha);
				hintView.setAlpha(alpha);
			}
		});
		fadeOut.addListener(new AnimatorListenerAdapter() {
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// The options are hidden and their alpha is restored to 1 after the fade, so a
				// later bind in rating mode shows them fully opaque.
				hideEvaluationOptions();
			}
		});
		ValueAnimator fadeIn = AnimatorUtils.createBezierCubicAnimator(0.42F, 0.0F, 1.0F, 1.0F, 200);
		fadeIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				satisfactionGroup.setAlpha(animation.getAnimatedFraction());
			}
		});
		fadeIn.addListener(new AnimatorListenerAdapter() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				// The result group is made visible and filled only when the fade-in begins, so it
				// never overlaps the fading buttons.
				showEvaluationResult(type);
			}
		});
		AnimatorSet set = new AnimatorSet();
		// Played one after the other, the whole change takes 400 ms.
		set.playSequentially(fadeOut, fadeIn);
		set.start();
	}
	
	private void hideEvaluationOptions() {
		buttonLayout.setVisibility(View.GONE);
		hintView.setVisibility(View.GONE);
		buttonLayout.setAlpha(1.0F);
		hintView.setAlpha(1.0F);
	}
}
