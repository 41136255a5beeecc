/*
 * One click listener for two uses, chosen by kind. Kind 0 reports a first-product click for an
 * AiLlmContentItem, with owner as the Context. Any other kind submits the VoteDto payload through
 * the MultiVoteDelegate owner.
 */
package com.vivo.space.service.customservice.aillm;

import android.content.Context;
import android.view.View;

import com.vivo.space.common.bean.VoteDto;
import forum.vote.MultiVoteDelegate;

import java.io.Serializable;

/**
 * AI模型实现的点击监听
 * AiLlmClickListener
 */
public final class AiLlmClickListener implements View.OnClickListener  {

    @Override
    public final void onClick(View view) {
        // The payload and owner must match the casts for their kind, or the click throws
        // ClassCastException.
        switch(this.kind) {
            case 0: {
                AiLlmContentItem param0 = (AiLlmContentItem)this.payload;
                AiLlmUtil.Companion.reportFirstProductClick((Context)this.owner, param0);
                break;
            }
            default: {
                MultiVoteDelegate.submitVote((VoteDto)this.payload, (MultiVoteDelegate)this.owner);
                break;
            }
        }
    }

    public AiLlmClickListener(int kind, Serializable payload, Object owner) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    public final int kind;
    public final Serializable payload;
    public final Object owner;
}
