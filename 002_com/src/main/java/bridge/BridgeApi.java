package bridge;

import android.content.Context;
import android.net.Uri;

import com.vivo.space.component.BaseActivity;

/**
 * What the other modules open in the forum through BridgeCenter.
 */
public interface BridgeApi {
    void openForum(Context context);

    void startForumActivity(BaseActivity context, Uri uri);
}
