/*
 * Shows a contact search screen inside ShareMomentLongTextSelectContactActivity, where every edit
 * to the search box either sends a contact search request or, for blank input, hides the results.
 * Only one request is kept in searchCall, and each new query cancels the one still pending before
 * enqueuing another with a ShareMomentContactSearchCallback that receives this fragment. Results
 * are listed through ShareMomentContactSearchAdapter over contactDataList, with noUserLayout
 * hidden alongside the list. The keyboard is requested on resume and whenever the fragment is
 * shown again. The cancel box and onDestroy both run reset to return the page to its empty state.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.core.BaseFragment;
import com.vivo.space.core.utils.DimenUtils;
import com.vivo.space.component.utils.keyboard.KeyboardStateObserver;
import com.vivo.space.forum.utils.KeyboardHelper;
import com.vivo.space.core.widget.recyclerview.RecyclerViewQuickAdapter;
import com.vivo.space.forum.activity.ShareMomentLongTextSelectContactActivity;
import com.vivo.space.forum.api.ForumApiService;
import com.vivo.space.forum.entity.ForumContactSearchRequestBean;
import com.vivo.space.forum.entity.ForumContactSearchServerBean;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.widget.ToastMaker;

import java.util.ArrayList;

import network.ForumServiceProvider;
import retrofit2.Call;

/**
 * Contact search page. `searching` is true only while the soft keyboard is shown, as reported by
 * KeyboardStateObserver.
 */
public class ShareMomentContactSearchFragment extends BaseFragment implements TextWatcher, View.OnClickListener, KeyboardStateObserver.KeyboardStateListener {
    /**
     * Backing list handed to the search adapter in onViewCreated; it is created with the fragment,
     * so it is never null, and reset empties it.
     */
    @NonNull
    protected ArrayList<ForumContactSearchServerBean.DataBean.ListBean> contactDataList = new ArrayList<>();

    protected RecyclerView searchResultList;

    /**
     * Assigned in onViewCreated, so it is null until the view has been created.
     */
    protected RecyclerViewQuickAdapter<ForumContactSearchServerBean.DataBean.ListBean> searchAdapter;

    private EditText searchEdit;

    /**
     * Last toast from showToast, kept so the next call can cancel it before showing a new one.
     */
    private Toast toast;

    /**
     * Cast from getActivity(), so this fragment must be attached to a
     * ShareMomentLongTextSelectContactActivity or onViewCreated throws ClassCastException.
     */
    ShareMomentLongTextSelectContactActivity hostActivity;

    private KeyboardStateObserver statusHelper;

    /**
     * Holds only the latest request; a new non-blank query, blank input and reset each cancel it.
     */
    private Call<ForumContactSearchServerBean> searchCall;

    boolean searching = false;

    protected RelativeLayout noUserLayout;

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout_ attributes are not resolved
        // against the container; SuppressLint silences the lint warning about that.
        return inflater.inflate(R.layout.space_forum_share_moment_contact_search,null);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        hostActivity = (ShareMomentLongTextSelectContactActivity) getActivity();
        searchEdit = view.findViewById(R.id.forum_contact_search_edit_text);
        searchResultList = view.findViewById(R.id.forum_contact_search_recyclerview);
        noUserLayout = view.findViewById(R.id.forum_contact_search_no_user);
        TextView mCancelView = view.findViewById(R.id.cancel_box);
        mCancelView.setOnClickListener(this);
        searchEdit.addTextChangedListener(this);
        searchResultList.setLayoutManager(new LinearLayoutManager(hostActivity));
        searchAdapter = new ShareMomentContactSearchAdapter(this, contactDataList);
        searchResultList.setAdapter(searchAdapter);
        searchResultList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        searchResultList.addOnScrollListener(new ShareMomentContactSearchScrollListener(this));
        // Watches the root view of the list; reset removes this fragment as its listener.
        statusHelper = new KeyboardStateObserver(requireContext(), searchResultList.getRootView());
        statusHelper.addListener(this);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide/show transactions do not call onResume, so the keyboard is requested here too when
        // the fragment becomes visible again.
        if (!hidden) {
            showKeyboard();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        showKeyboard();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels any pending search and drops the keyboard listener when the fragment goes away.
        reset();
    }

    /**
     * setText("") fires afterTextChanged with blank text, which already hides both views and
     * cancels the call; the later steps also cover a call that was cancelled before. After a
     * cancel click the keyboard listener stays removed, so searching is no longer updated for this
     * view.
     */
    private void reset() {
        contactDataList.clear();
        searchEdit.setText("");
        KeyboardHelper.hideSoftKeyboard(getActivity());
        searching = false;
        if (searchCall != null) {
            searchCall.cancel();
        }
        if (statusHelper != null) {
            statusHelper.removeListener();
        }
        searchResultList.setVisibility(View.GONE);
        noUserLayout.setVisibility(View.GONE);
    }

    /**
     * The focusable flags are set before requestFocus, since requestFocus returns false for a view
     * that cannot take focus.
     */
    private void showKeyboard() {
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) searchEdit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEdit, 0);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.cancel_box) {
            reset();
        }
    }

    /**
     * Null or empty text falls back to the error hint from resources; the application context lets
     * the toast outlive the fragment.
     */
    protected final void showToast(String string) {
        if (toast != null) {
            toast.cancel();
        }
        String msg = TextUtils.isEmpty(string) ? DimenUtils.getString(R.string.space_forum_at_search_err_hint) : string;
        int errorCode = ForumExtend.ERROR_CODE;
        toast = ToastMaker.makeText(BaseApplication.getInstance(), 0, msg);
        toast.show();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Trimming makes whitespace-only input such as "   " count as blank, so it hides the
        // results and sends no request.
        String inputStr = s.toString().trim();
        if (!TextUtils.isEmpty(inputStr)) {
            if (searchCall != null && !searchCall.isCanceled()){
                searchCall.cancel();
            }
            int flag = ForumServiceProvider.FLAG;
            // Typing "ab" sends a request for "a", then cancels it and sends one for "ab".
            searchCall = ForumApiService.Provider.get().getContactPersons(new ForumContactSearchRequestBean(inputStr));
            searchCall.enqueue(new ShareMomentContactSearchCallback(this));
        } else {
            searchResultList.setVisibility(View.GONE);
            noUserLayout.setVisibility(View.GONE);
            if (searchCall != null && !searchCall.isCanceled()){
                searchCall.cancel();
            }
        }
    }

    @Override
    public final void onKeyboardClosed() {
        searching = false;
    }

    @Override
    public final void onKeyboardOpened() {
        searching = true;
    }

}
