/*
 * Reports which play skill list items have been seen. It reads the adapter's items and works out
 * which real items are at least half on screen. It then sends one trace event for each visible
 * special item. The public entry points differ only in how they gate a report: the exposed flag,
 * the armed flag that reset turns back on, or an idle scroll state. setSourceType must be called
 * first, because the source type picks the event id.
 */
package forum.playskill;

import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ContentJoiner;
import androidx.constraintlayout.widget.LogPrinter;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.forum.playskill.data.SpecialItem;
import com.vivo.space.lib.utils.LogUtils;

import adapter.BaseListAdapter;
import payment.bean.ExceptionLogger;
import app.stats.VivoDataReportUtils;
import payment.util.PaymentLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PlaySkillExposureTracker {
    /**
     * Set as soon as a report finds items, after which reportIfNotExposed does nothing; no method
     * here clears it.
     */
    private boolean exposed = false;
    /**
     * Lets reportIfArmed run a single report, until reset sets this back to true.
     */
    private boolean armed = true;

    private String sourceType;

    /**
     * Source type "1" and "2" each map to a fixed event id. Any other value, including null,
     * returns null, and reportExposure then sends nothing.
     */
    public final String getExposureCode() {
        if (TextUtils.equals("1", sourceType)) {
            return "005|005|02|077";
        }
        if (TextUtils.equals("2", sourceType)) {
            return "003|004|02|077";
        }
        return null;
    }

    public final void reportExposure(BaseAdapter adapter, ListView listView) {
        if (listView == null) {
            return;
        }
        // 计算可见区域范围
        int childCount = listView.getChildCount();
        LogPrinter.print(childCount, "c:", "BetterAbsListExposure");
        if (childCount <= 0) {
            return;
        }
        if(adapter==null){
            return;
        }
        // Only BaseItem entries of a BaseListAdapter count. Any other adapter, or a list with no
        // matching entries, leaves items null and the method ends without reporting.
        ArrayList items;
        if (adapter instanceof BaseListAdapter) {
            items = new ArrayList();
            List adapterItems = ((BaseListAdapter) adapter).getItems();
            if (adapterItems != null) {
                for (Object entry : adapterItems) {
                    if (entry instanceof BaseItem) {
                        items.add((BaseItem) entry);
                    }
                }
            }
            if (items.size() <= 0) {
                items = null;
            }
        } else {
            items = null;
        }

        ArrayList exposureList=null;
        if (items != null
                && items.size() > 0) {
            // Set before the range check, so a report that sends nothing still counts as done for
            // reportIfNotExposed.
            exposed = true;
            int headerCount = listView.getHeaderViewsCount();
            int visStart = listView.getFirstVisiblePosition();
            int visEnd = listView.getLastVisiblePosition();
            int realCount = items.size();

            // 基于header偏移计算可见范围
            int fixedFirst = visStart <= headerCount - 1 ? 0 : visStart - headerCount;
            int endBound = headerCount + realCount;
            int fixedLast = visEnd >= endBound - 1 ? realCount - 1 : visEnd - headerCount;

            // 首尾项可见不足一半时不计入曝光
            if (visStart >= headerCount) {
                View firstChild = listView.getChildAt(0);
                float firstRatio = (float) (firstChild.getHeight() - Math.abs(firstChild.getTop()))
                        / firstChild.getHeight();
                if (firstRatio < 0.5F) {
                    ++fixedFirst;
                }

                ContentJoiner.log("[p1: ", firstRatio, "BetterAbsListExposure");
            }

            // Only checked when the last visible position falls inside the header plus item range.
            // The ratio is the part of the last child that fits above the list's bottom edge.
            if (visEnd < endBound) {
                View lastChild = listView.getChildAt(childCount - 1);
                float lastRatio = (float) (listView.getHeight() - lastChild.getTop())
                        / lastChild.getHeight();
                if (lastRatio < 0.5F) {
                    --fixedLast;
                }

                ContentJoiner.log("[p2: ", lastRatio, "BetterAbsListExposure");
            }

            // Trimming half-hidden items can leave the range empty, for example when a single item
            // is only partly shown; nothing is reported then.
            if (fixedFirst <= fixedLast && fixedFirst >= 0 && fixedFirst < realCount && fixedLast < realCount && fixedLast >= 0) {
                PaymentLog.logIndexAndLength(fixedFirst, fixedLast, "s:", "|e:", "BetterAbsListExposure");

                // 执行曝光上报
                String eventId = getExposureCode();

                if (fixedFirst >= 0 && fixedLast >= 0 && fixedFirst <= fixedLast) {
                    if (TextUtils.isEmpty(getExposureCode())) {
                        LogUtils.log("PlaySkillExposure", "eventId is empty!");
                    } else {
                        //拼装位置数据
                        exposureList = new ArrayList();
                        try {
                            // Entries that are not SpecialItem are skipped but still take up a
                            // position, so statPos is the index within the filtered item list.
                            for (int position = fixedFirst; position <= fixedLast; ++position) {

                                if (position < items.size()) {
                                    BaseItem item = (BaseItem) items.get(position);

                                    if(item instanceof SpecialItem){
                                        SpecialItem specialItem=(SpecialItem) item;
                                        String tid = specialItem.getSid();
                                        HashMap dataMap=new HashMap();
                                        dataMap.put("tid",tid);
                                        dataMap.put("statPos",String.valueOf(position));
                                        exposureList.add(dataMap);
                                    }
                                } else {
                                    break;
                                }
                            }
                        } catch(Exception e){
                            // Maps built before the failure stay in the list and are still
                            // reported below.
                            ExceptionLogger.log(e, new StringBuilder("formMap error: "), "PlaySkillExposure");
                        }
                    }
                }

                if (exposureList != null && !TextUtils.isEmpty(eventId) &&!exposureList.isEmpty()) {
                    for (Object entry : exposureList) {
                        // Each visible item is sent as its own immediate event, not as one batch.
                        VivoDataReportUtils.reportTraceImmediateEvent(1, eventId, (HashMap) entry);
                    }
                }
            }
        }
    }

    public final void reportIfNotExposed(BaseAdapter adapter, ListView listView) {
        if (!this.exposed) {
            this.reportExposure(adapter, listView);
        }

    }

    public final void reset() {
        this.armed = true;
    }

    public final void reportIfArmed(BaseAdapter adapter, ListView listView) {
        if (this.armed) {
            this.reportExposure(adapter, listView);
            this.armed = false;
        }
    }

    public final void reportOnScrollIdle(BaseAdapter adapter, ListView vlist, int scrollState) {
        // Zero is the list's idle scroll state, so a report runs only once scrolling has stopped.
        if (scrollState == 0) {
            this.reportExposure(adapter, vlist);
            this.exposed = true;
        }

    }


    public final void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

}
