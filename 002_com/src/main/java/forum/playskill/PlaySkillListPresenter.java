/*
 * Loads pages of the play skill recommendation list and sets the list's load state from the
 * result. loadData builds request parameters from the page number, type and hot special flag. It
 * then signs the URL and starts a network task whose result goes to the inherited data callback.
 * setPlaySkill must run before loading, because it supplies both the parser the task uses and the
 * one updateLoadState checks for load complete.
 */
package forum.playskill;

import androidx.constraintlayout.core.widgets.analyzer.HomepageDataRequestHelper;
import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.space.Wave;
import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.forum.playskill.ForumPlaySkillParser;
import com.vivo.space.forum.zone.BoardTopicListPage;
import com.vivo.space.lib.R;
import com.vivo.space.lib.widget.loadingview.LoadState;

import java.util.HashMap;

import app.obveto.NetConnectTask;
import app.obveto.NetRequestUtils;
import app.obveto.PassthroughProcessor;

public final class PlaySkillListPresenter extends BoardTopicListPage {

    /**
     * Passed to each network task as its parser; setPlaySkill keeps this field and the base parser
     * the same.
     */
    ForumPlaySkillParser playSkill;

    private String type;

    /**
     * Sent as the hotSpecial parameter on the first page only; later pages always send "0".
     */
    private String hotSpecial;

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * A null list and an empty list both show the no-data message in the EMPTY state. With items,
     * the list is marked as having no more data only when the parser reports load complete.
     * Otherwise the footer loading just ends.
     */
    public final void updateLoadState() {
        if (this.items != null) {
            if (this.items.isEmpty()) {
                this.loadView.showEmptyById(R.string.space_lib_no_server_data);
                this.loadView.setLoadState(LoadState.EMPTY);
            } else {
                this.showItems();
                BaseJsonParser currentParser;
                if ((currentParser = this.parser) != null && currentParser.isLoadComplete()) {
                    this.listView.setLoadComplete();
                } else {
                    this.listView.finishFootLoading();
                }
            }
        } else {
            this.loadView.showEmptyById(R.string.space_lib_no_server_data);
            this.loadView.setLoadState(LoadState.EMPTY);
        }

    }

    @Override
    protected final void loadData() {
        FragmentActivity context = this.activity;
        HashMap<String, String> params = NetRequestUtils.getCommonParams(context);
        params.put("pageSize", "20");
        HomepageDataRequestHelper.putPageParams(this.requestPage, "page", "waterfall", "0", params);
        params.put("picWidth", "0");
        params.put("imgSpecs", "t960x540.webp");
        if (this.requestPage == 1) {
            params.put("hotSpecial", this.hotSpecial);
        } else {
            params.put("hotSpecial", "0");
        }

        // Sent exactly as given, so if setType was never called the map holds null for this key.
        params.put("type", this.type);
        NetConnectTask currentLoader;
        // A previous loader is cancelled only when it reports not busy, and is then replaced by
        // the new task.
        if ((currentLoader = this.dataLoader) != null && !currentLoader.isBusy()) {
            this.dataLoader.cancel();
        }

        String baseUrl = NetRequestUtils.buildUrlWithParams(
                "https://resource.example/resource/getResourceRecommendList", params);
        // The sign is computed over the complete parameter URL and appended last. Any parameter
        // added after baseUrl is built would not be covered by it.
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(baseUrl);
        urlBuilder.append("&sign=");
        urlBuilder.append(Wave.getValueForGetRequest(context, baseUrl));
        String signedUrl = urlBuilder.toString();

        this.dataLoader = new NetConnectTask(this.activity, this.dataCallback, this.playSkill, signedUrl, null);
        this.dataLoader.setParser(new PassthroughProcessor());
        this.dataLoader.disableForumLogin();
        this.dataLoader.execute();
    }

    public final void setPlaySkill(ForumPlaySkillParser playSkill) {
        this.playSkill = playSkill;
        this.setParser(playSkill);
    }

    /**
     * Passes search text to the adapter as its keyword; no new request starts here.
     */
    public final void submitText(String text) {
        this.adapter.setKeyword(text);
    }

    public final void setHotSpecial(String hotSpecial) {
        this.hotSpecial = hotSpecial;
    }

    public PlaySkillListPresenter(FragmentActivity activity) {
        super(activity);
    }
}
