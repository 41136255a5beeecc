/*
 * Keyboard callback that also receives the LiveMemberFace the user picked, through
 * onMemberFaceSelected.
 */
package com.vivo.space.live.controller;

import com.vivo.space.component.widget.input.KeyBoardCallback;
import com.vivo.space.live.entity.LiveMemberFace;

public interface LiveMemberFaceSelectListener extends KeyBoardCallback {

    /**
     * 选中表情后的回调
     *
     * @param memberFace 选中的表情
     */
   void onMemberFaceSelected(LiveMemberFace memberFace);

}
