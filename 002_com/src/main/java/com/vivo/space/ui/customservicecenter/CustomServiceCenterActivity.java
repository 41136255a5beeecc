/*
 * Customer service center screen: on create it builds the list, header and footer service entries,
 * a tag flow layout and a load view, then requests categories over the network through
 * NetConnectTask. Results return through the ResultListener fields and through callbacks that feed
 * items to PermissionHelper. The hotline entry goes through PermissionHelper asking for
 * READ_PHONE_STATE, with dialog and retry calls routed back to it. Hot questions and a category's
 * question list share one QuestionRequest, switched between type 1 and type 2 before each load,
 * and questionTask holds whichever load ran last. The screen also tells its DominoScrollLayout
 * which flings to take from the list.
 */
package com.vivo.space.ui.customservicecenter;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.jsonparser.CategoryRequest;
import com.vivo.space.jsonparser.QuestionRequest;
import com.vivo.space.jsonparser.data.QuestionCategoryItem;
import app.obveto.NetConnectTask;
import com.vivo.space.res.CommonDialog;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.JumpHelper;
import permission.PermissionHelper.PermissionCallback;
import permission.PermissionHelper;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.widget.DominoScrollLayout;
import com.vivo.space.widget.DominoScrollListener;
import com.vivo.space.widget.flowlayout.TagAdapter;
import com.vivo.space.widget.flowlayout.TagFlowLayout;
import com.vivo.space.widget.itemview.BlogListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 客户服务中心
 */
public class CustomServiceCenterActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener, PermissionCallback,
		DominoScrollListener {
	ListView listView;
	BlogListAdapter categoryAdapter;
	LoadView loadView;
	TagFlowLayout tagLayout;
	TagAdapter tagAdapter;

	View footerView; // 人工服务 & 热线咨询
	LinearLayout headerLayout; // 人工服务 & 热线咨询

	private TextView titleView;
	private ImageView backButton;
	private ImageView mapButton;
	private FrameLayout serviceEntry;
	private FrameLayout hotlineEntry;

	/**
	 * Footer entries use the same view ids as the header ones, so the single switch in onClick
	 * serves both copies.
	 */
	private FrameLayout footerServiceEntry;
	private FrameLayout footerHotlineEntry;

	RelativeLayout onlineEntry;

	private PermissionHelper permissionHelper;

	private NetConnectTask categoryTask;

	int firstPadding;
	/**
	 * Sum of the 48px margin dimension and the divider height, set in onCreate.
	 */
	int listHeaderHeight;

	ArrayList categoryList;
	HashMap requestParams;
	QuestionRequest categoryRequest;
	QuestionCategoryItem selectedCategory;
	NetConnectTask questionTask;

	/**
	 * Each listener is given to exactly one request: this one to the category load, the next to
	 * hot questions, the last to the question list.
	 */
	private NetConnectTask.ResultListener categoryCallback = new HotQuestionsCallback(this);
	NetConnectTask.ResultListener hotQuestionsCallback = new CategoryCallback(this);
	NetConnectTask.ResultListener questionListCallback = new QuestionListCallback(this);

	private CategoryRequest categoryRequestBody;
	ArrayList tagList;
	private DominoScrollLayout scrollLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Drops the window background so only the layout's own views draw behind the content.
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.custom_service_center_layout);

		StatusBarUtils.setStatusBarColor(this, 0xFFFFFFFF);

		tagList = new ArrayList();
		firstPadding = getResources().getDimensionPixelSize(R.dimen.tag_margin_top);
		listHeaderHeight = getResources().getDimensionPixelSize(R.dimen.margin_horizontal_48px)
				+ getResources().getDimensionPixelSize(R.dimen.divider_height);

		scrollLayout = (DominoScrollLayout) findViewById(R.id.domino_layout);
		scrollLayout.setScrollInterceptor(this);

		headerLayout = (LinearLayout) findViewById(R.id.list_header);
		serviceEntry = (FrameLayout) headerLayout.findViewById(R.id.service_entry);
		hotlineEntry = (FrameLayout) headerLayout.findViewById(R.id.hotline_entry);

		serviceEntry.setOnClickListener(this);
		hotlineEntry.setOnClickListener(this);

		onlineEntry = (RelativeLayout) findViewById(R.id.online_entry);

		listView = (ListView) findViewById(R.id.list);
		// Inflated without a parent and added as a footer before setAdapter, the order older
		// Android versions require for list footers.
		footerView = LayoutInflater.from(this).inflate(R.layout.custom_service_center_list_footer, null);
		footerServiceEntry = (FrameLayout) footerView.findViewById(R.id.service_entry);
		footerHotlineEntry = (FrameLayout) footerView.findViewById(R.id.hotline_entry);

		footerServiceEntry.setOnClickListener(this);
		footerHotlineEntry.setOnClickListener(this);
		listView.addFooterView(footerView);

		categoryAdapter = new BlogListAdapter(this);
		listView.setAdapter(categoryAdapter);

		loadView = (LoadView) findViewById(R.id.loadview);
		loadView.setProgressMode(false);
		loadView.setReloadListener(new LoadStateListener(this));
		// The list stays hidden while loading and is shown again only on SUCCESS.
		showLoadState(LoadState.LOADING);

		titleView = (TextView) findViewById(R.id.mTitle);
		titleView.setText(R.string.space_custom_service_center);

		backButton = (ImageView) findViewById(R.id.mBack);
		mapButton = (ImageView) findViewById(R.id.map_button);
		tagLayout = (TagFlowLayout) findViewById(R.id.tags);

		// Tags start from the empty tagList created above.
		tagAdapter = new QuestionTagAdapter(this, tagList);
		tagLayout.setAdapter(tagAdapter);
		tagLayout.notifyDataChanged();

		tagLayout.setOnTagClickListener(new TagClickListener(this));

		backButton.setOnClickListener(this);
		mapButton.setOnClickListener(this);
		onlineEntry.setOnClickListener(this);

		permissionHelper = new PermissionHelper(this);
		permissionHelper.setCallback(this);

		// Started last, once the load view, adapter and permission helper exist for the callbacks
		// to use.
		loadCategories();

		StatisticsReporter.getInstance().reportEvent("1040");
	}

	/**
	 * Restarts the stay-time clock on each load and reuses the same request body across reloads;
	 * the new task replaces the stored one.
	 */
	final void loadCategories() {
		recordStartTime();
		if (categoryRequestBody == null) {
			categoryRequestBody = new CategoryRequest();
		}
		if (categoryTask != null && !categoryTask.isBusy()) {
			categoryTask.cancel();
		}
		categoryTask = new NetConnectTask(this, categoryCallback, categoryRequestBody, UrlConstants.SERVICE_CATEGORY_URL, null);
		categoryTask.execute();
	}

	@Override
	public final void onCategoriesLoaded(ArrayList items) {
		// Loaded items are handed to the permission helper rather than straight to the adapter.
		permissionHelper.handlePermissionList(items);
	}

	@Override
	public final void showPermissionDialog(int requestCode) {

		CommonDialog permissionDialog = new CommonDialog(this);
		// The dismiss listener also gets the dialog itself, so it can read which button closed it.
		permissionDialog.setStyle(2).setTitleText(R.string.space_custom_service_phone_permission_title).setMessageText(R.string.space_custom_service_phone_permission_msg).setPositiveText(R.string.space_custom_service_phone_granted).setNegativeText(R.string.space_custom_service_phone_denied).setOnDismissListener(
				new DialogDismissListener(this, permissionDialog));
		permissionDialog.build();
		permissionDialog.show();
	}

	@Override
	public final void onRetry() {
		permissionHelper.retry();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.mBack:
				finish();
				break;
			case R.id.map_button:
				StatisticsReporter.getInstance().reportEvent("1022");
				JumpHelper.openWebPage(this, "https://m.service.example/service/map.html", false, false);
				break;
			case R.id.service_entry:
				StatisticsReporter.getInstance().reportEvent("1020");
				JumpHelper.startManualService(this);
				break;
			case R.id.hotline_entry:
				StatisticsReporter.getInstance().reportEvent("1021");
				// Request code 3; the hotline itself is handled later through the helper's
				// callbacks, not here.
				permissionHelper.requestPermission(Manifest.permission.READ_PHONE_STATE, 3);
				break;
			case R.id.online_entry:
				// Unlike the other entries, the event is reported after the jump starts.
				JumpHelper.startCustomService(this, 101, "1");
				StatisticsReporter.getInstance().reportEvent("1019");
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The permission array passed in is not used; names are rebuilt for READ_PHONE_STATE alone
		// and passed on with the grant results.
		String[] permissionNames = permissionHelper.getPermissionNames(new String[]{Manifest.permission.READ_PHONE_STATE});
		permissionHelper.onRequestPermissionsResult(requestCode, permissionNames, grantResults);
	}

	/**
	 * Every listed state is passed to the load view; only LOADING and SUCCESS also change the
	 * list, and SUCCESS posts a scroll to the top to run after layout.
	 */
	private void showLoadState(LoadState state) {
		boolean showState = false;
		switch (state) {
			case EMPTY:
			case FAILED:
				showState = true;
				break;
			case LOADING:
				showState = true;
				listView.setVisibility(View.GONE);
				break;
			case SUCCESS:
				showState = true;
				listView.setVisibility(View.VISIBLE);
				listView.post(new ScrollToTopTask(this));
				break;
		}
		if (showState) {
			loadView.setState(state);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy and applies the same isBusy check as the load methods to both
		// stored tasks.
		if (categoryTask != null && !categoryTask.isBusy()) {
			categoryTask.cancel();
		}
		if (questionTask != null && !questionTask.isBusy()) {
			questionTask.cancel();
		}

	}

	/**
	 * Sets the shared request to type 1 and replaces questionTask, so hot questions and a question
	 * list never hold separate task slots.
	 */
	void loadHotQuestions() {
		if (categoryRequest == null) {
			categoryRequest = new QuestionRequest(1, getString(2131558966));
		} else {
			categoryRequest.setType(1);
			categoryRequest.setTitle(getString(2131558966));
		}
		if (questionTask != null && !questionTask.isBusy()) {
			questionTask.cancel();
		}
		questionTask = new NetConnectTask(this, hotQuestionsCallback, categoryRequest,
				"https://portalapi.service.example/app/service/hotQuestions", null);
		questionTask.execute();
	}

	/**
	 * Counts only adapter rows, so the footer view added to the list is not included.
	 */
	boolean hasQuestions() {
		return categoryAdapter.getCount() > 0;
	}

	/**
	 * Example: a category with id 7 and name "A" sends params {categoryId=7} with a request of
	 * type 2 titled "A".
	 */
	void loadQuestionList(QuestionCategoryItem item) {
		VLog.d("CustomServiceCenterActivity", "load question list, category id is: " + item.getCategoryId());
		HashMap params = new HashMap();
		params.put("categoryId", item.getCategoryId());
		if (categoryRequest == null) {
			categoryRequest = new QuestionRequest(2, item.getCategoryName());
		} else {
			categoryRequest.setType(2);
			categoryRequest.setTitle(item.getCategoryName());
		}
		if (questionTask != null && !questionTask.isBusy()) {
			questionTask.cancel();
		}
		questionTask = new NetConnectTask(this, questionListCallback, categoryRequest,
				"https://portalapi.service.example/app/service/questionList", params);
		questionTask.execute();
	}

	/**
	 * Left empty; nothing happens when loading finishes.
	 */
	@Override
	public final void onLoadComplete() {
	}

	/**
	 * Takes a fling when it is mostly vertical: ratio is |velY|/|velX|. Example: velX 200, velY
	 * -600 gives ratio 3, an upward fling, so true. With velY +600 it is true while the list is
	 * hidden, or when position 0 is first and its top is at least 0. If the list has scrolled past
	 * position 0 the result is false. velX 500 with velY 600 gives 1.2, so false.
	 */
	@SuppressWarnings({"RedundantIfStatement"})
	@Override
	public final boolean shouldInterceptFling(float velX, float velY) {
		float minFlingX = Math.abs(velX);
		float minFlingY = Math.abs(velY);
		float ratio = 0;
		if (minFlingX != 0) {
			ratio = minFlingY / minFlingX;
		}
		// Without a list nothing is intercepted.
		if (listView == null) {
			return false;
		}

		if (velY < 0 && ratio > 1.5f) {
			return true;
		}
		if (velY > 0 && ratio > 1.5f) {
			boolean result = false;
			if (listView.getVisibility() == View.VISIBLE || velY == 0) {
				int firstVisiblePos = listView.getFirstVisiblePosition();
				if (firstVisiblePos > 0 && velY < 0) {
					// ListView内容未滚至顶端
					result = true;
				} else if (firstVisiblePos == 0) {
					// 当ListView滚至顶端的时候，对上下滑动事件进行处理
					View firstListItem = listView.getChildAt(0);
					// getChildAt(0) is null while the list has no laid-out children, which leaves
					// the result false.
					if (firstListItem != null) {
						int firstItemTop = firstListItem.getTop();
						if ((velY > 0 && firstItemTop >= 0) || (velY < 0 && firstItemTop <= 0)) {
							result = true;
						}
					}
				}
			} else {
				result = true;
			}
			return result;
		}
		return false;
	}
}
