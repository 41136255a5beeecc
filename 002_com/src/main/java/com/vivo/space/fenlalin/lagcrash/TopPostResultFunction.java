/*
 * Function1 adapter with four routes picked by dispatchKind, with target and arg cast to whatever
 * the chosen route needs. Kind 0 reports a Float progress value to LagCheckingActivity, and kind 1
 * sends a top-post request back from PostDetailOperationTopActivity and closes it. Kind 2 passes a
 * Boolean loading state to PersonalJoinGroupChatFragment, and any other kind has
 * LivePageCoverageCustomView parse a String appointment. The first two routes return Unit
 * themselves, while the other two return their handler's result.
 */
package com.vivo.space.fenlalin.lagcrash;

import android.content.Intent;

import com.vivo.space.forum.activity.PostDetailOperationTopActivity;
import com.vivo.space.forum.activity.fragment.PersonalJoinGroupChatFragment;
import com.vivo.space.forum.entity.PostDetailOperationDto;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Forwards to the callback selected by dispatchKind
public final class TopPostResultFunction implements Function1 {
    public final int dispatchKind;
    public final Object target;

    public TopPostResultFunction(Object target, int dispatchKind) {
        this.dispatchKind = dispatchKind;
        this.target = target;
    }

    @Override
    public Object invoke(Object arg) {
        switch (this.dispatchKind) {
            case 0 -> {
                LagCheckingActivity.onProgressChanged((LagCheckingActivity) this.target,
                        (Float) arg);
                // onProgressChanged's own result is not forwarded, so Unit.INSTANCE serves as the
                // Kotlin empty return.
                return Unit.INSTANCE;
            }
            case 1 -> {
                PostDetailOperationDto.TopPostReqDto result = (PostDetailOperationDto.TopPostReqDto) arg;
                PostDetailOperationTopActivity activity = (PostDetailOperationTopActivity) this.target;
                Intent data = new Intent();
                data.putExtra("result", result);
                // -1 is Activity.RESULT_OK, so the caller reads the DTO under the extra key
                // "result" as a successful outcome before finish closes the screen.
                activity.setResult(-1, data);
                activity.finish();
                return Unit.INSTANCE;
            }
            case 2 -> {
                return PersonalJoinGroupChatFragment.onLoadingStateChanged((PersonalJoinGroupChatFragment) this.target,
                        (Boolean) arg);
            }
            default -> {
                // Every kind other than 0, 1 and 2 reaches this route.
                return LivePageCoverageCustomView.parseAppointment((LivePageCoverageCustomView) this.target,
                        (String) arg);
            }
        }
    }
}
