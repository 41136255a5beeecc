/*
 * Activity-result callback that forwards a picked share topic. When the result code is RESULT_OK
 * (-1) and data is present, it wraps the intent in a SafeIntent and dispatches a PickedShareTopic
 * view action to the MomentShareViewModel.
 */
package com.vivo.space.forum.share.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.vivo.space.forum.share.viewmodel.MomentShareViewModel;
import com.vivo.space.lib.activitystack.SafeIntent;

public final class ShareMomentResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ShareMomentActivity activity;

    public ShareMomentResultCallback(ShareMomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // A null result, any other result code, or missing data is dropped without telling the
        // activity.
        if (result != null && result.getResultCode() == -1 && result.getData() != null) {
            Intent data = result.getData();
            SafeIntent intent = new SafeIntent(data);
            ((MomentShareViewModel) activity.getViewModel()).dispatchViewAction(new MomentShareViewModel.ViewAction.PickedShareTopic(intent));
        }
    }
}
