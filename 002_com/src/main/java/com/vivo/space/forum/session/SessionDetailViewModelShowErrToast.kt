/*
 * Turns an error code from a failed send into a toast, except code 20, which shows nothing and
 * only clears the view model's loading state. Each known code picks its own string resource. Code
 * 2204 first checks the network, and any code not listed, including null, gets the generic
 * send-error text with the code formatted into it.
 */
package com.vivo.space.forum.session

import app.dimen.ResourceUtils
import app.util.AppUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.base.BaseApplication

/**
 * The view model is the receiver here, so loadingState below refers to its field. A null code
 * matches no branch and falls through to else.
 */
internal fun showErrToastTask(errCode: Int?, viewModel: SessionDetailViewModel) = viewModel.run {
    when (errCode) {
        1002 -> ForumExtend.showToast(
            null,
            ResourceUtils.getString2(
                R.string.space_forum_session_send_err_net_toast
            )
        )
        2204 -> {
            // For 2204, a network type of -1 from getNetworkType shows the not-connected string.
            // Any other type shows the generic send-error text with 2204 filled in, the same as
            // the else branch.
            if (ForumExtend.getNetworkType(BaseApplication.getInstance()) == -1) {
                ForumExtend.showToast(
                    null,
                    ResourceUtils.getString2(
                        com.vivo.space.lib.R.string.space_lib_net_un_connect
                    )
                )
            } else {
                ForumExtend.showToast(
                    null,
                    String.format(
                        ResourceUtils.getString2(
                            R.string.space_forum_session_send_err_toast
                        ), errCode
                    )
                )
            }
        }
        2213 -> {
            ForumExtend.showToast(
                null,
                ResourceUtils.getString2(
                    R.string.space_forum_send_pic_err_by_check_status
                )
            )
        }
        21 -> {
            ForumExtend.showToast(
                null,
                ResourceUtils.getString2(
                    R.string.space_forum_error_code_im_account_hint
                )
            )
        }
        // Code 20 shows no toast; it only sets loadingState to false so the loading indicator
        // state ends.
        20 -> {
            loadingState.value = false
        }
        2207 -> {
            ForumExtend.showToast(
                null,
                ResourceUtils.getString2(
                    R.string.space_forum_send_pic_err_by_pic_oversize
                )
            )
        }
        else -> ForumExtend.showToast(
            null,
            String.format(
                ResourceUtils.getString2(
                    R.string.space_forum_session_send_err_toast
                ), errCode
            )
        )
    }
}
