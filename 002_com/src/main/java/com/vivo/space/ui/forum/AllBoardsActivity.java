/*
 * Shows the boards passed in the intent as a list whose rows each hold up to four boards. onCreate
 * groups the incoming list into BoardItem rows, marks each row as a favourite with view type 90,
 * and hands the rows to a BlogListAdapter set up for that type.
 */
package com.vivo.space.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.jsonparser.data.BoardItem;
import com.vivo.space.res.HeaderView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.widget.LoadMoreListView;
import com.vivo.space.widget.itemview.BlogListAdapter;

import java.util.ArrayList;

public class AllBoardsActivity extends BaseActivity {

    // 数据源
    private ArrayList mBoardsList;

    private BlogListAdapter mBoardAdapter;
    private LoadMoreListView listView;

    private Context mContext;
    private HeaderView headerView;
    private ArrayList mBoardItems = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131362038);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(2131034474));

        mContext = this;

        Intent intent = getIntent();
        mBoardsList = (ArrayList) intent
                .getSerializableExtra("com.vivo.space.ikey.ALL_BOARDS");

        VLog.d("AllBoardsActivity","mBoardsList:"+mBoardsList);
        // A missing or empty list leaves mBoardItems null, and that null is still passed to
        // setData below.
        if(mBoardsList!=null && mBoardsList.size()>0){
            if(null == mBoardItems){
                mBoardItems = new ArrayList();
            }

            BoardItem boardItem = null;
            int count = mBoardsList.size();
            // len is the number of full four-board rows. With 10 boards, len is 2, and rows 0 and
            // 1 hold boards 0–3 and 4–7.
            int len = count/4;

            //每四个元素就生产一个 BoardItem
            if(len > 0) {
                ArrayList arrayList;
                for (int i = 0; i < len; i++) {
                    arrayList = new ArrayList();
                    for (int j = 0; j < 4; j++) {
                        arrayList.add(mBoardsList.get(j + (i * 4)));
                    }
                    boardItem = new BoardItem(arrayList, i);
                    boardItem.setIsFaver(true);
                    boardItem.setItemViewType(90);

                    mBoardItems.add(boardItem);
                }
            }

            //处理剩下的元素
            ArrayList arrayList = new ArrayList();
            // Boards left after the full rows form one shorter last row; in the 10-board example
            // that is boards 8 and 9.
            for (int k=4*len;k<count;k++){
                arrayList.add(mBoardsList.get(k));
            }

            if(!arrayList.isEmpty()){
                // The remainder row gets index 10000 when full rows exist, and 0 when it is the
                // only row, e.g. with 3 boards.
                int index = 10000;
                if(len==0){
                    index = len;
                }
                boardItem = new BoardItem(arrayList, index);
                boardItem.setIsFaver(true);
                boardItem.setItemViewType(90);

                mBoardItems.add(boardItem);
            }
        }
        
        headerView = (HeaderView) findViewById(R.id.home_header_layout);
        listView = (LoadMoreListView) findViewById(R.id.h_list_view);
        headerView.setVisibility(View.VISIBLE);
        headerView.setMiddleTitle(2131558460);
        headerView.setLeftImage(mContext.getResources().getDrawable(2131165776));

        mBoardAdapter = new BlogListAdapter(mContext);
        // The types set here include 90, the type given to every row built above.
        mBoardAdapter.setViewTypes(1, 90);
        listView.setAdapter(mBoardAdapter);
        mBoardAdapter.setData(Boolean.valueOf(true), mBoardItems);

        listView.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
