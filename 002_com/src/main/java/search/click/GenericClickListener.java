/*
 * Sends clicks to one of two unrelated targets, chosen by the type code fixed at construction.
 * Code 0 sends a board click for a forum search result, and any other code opens a banner item.
 * The holder, data and extra objects are cast according to that code, so callers must pass objects
 * whose classes match it.
 */
package search.click;

import android.content.Context;
import android.view.View;

import com.vivo.space.adapter.LiveGoodsBannerAdapter;
import com.vivo.space.search.searchresult.data.SearchForumBean;
import com.vivo.space.search.searchresult.forum.viewholder.SearchForumBoardHolder;

import live.dto.BannerDto;

public final class GenericClickListener implements View.OnClickListener {
    public final int type;
    public final Object holder;
    public final Object data;
    public final Object extra;

    public GenericClickListener(Object obj, int type, Object data, Object params) {
        this.type = type;
        this.holder = obj;
        this.data = data;
        this.extra = params;
    }

    @Override
    public void onClick(View view) {
        Object obj = holder;
        switch (type) {
            // In this case data is the link text, extra is the result bean and holder is the board
            // view holder.
            case 0: {
                String url = (String) data;
                Object params = extra;
                SearchForumBean bean = (SearchForumBean) params;
                SearchForumBoardHolder holder = (SearchForumBoardHolder) obj;
                SearchForumBoardHolder.sendBoardClick(holder, url, bean);
                break;
            }
            // In this case data is the banner entry, extra is the context and holder is the
            // adapter.
            default: {
                BannerDto bannerDto = (BannerDto) data;
                Object params = extra;
                Context context = (Context) params;
                LiveGoodsBannerAdapter.onItemClick((LiveGoodsBannerAdapter) obj, bannerDto, context);
                break;
            }
        }
    }

}
