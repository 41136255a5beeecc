/*
 * Kotlin Function0 that, when invoked, loads the bubble's background resource URL into the
 * binding's avatar image with Glide.
 */
package app.live.binding;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.vivo.space.databinding.SpaceLiveMemberBubbleItemBinding;

import kotlin.jvm.functions.Function0;

import live.dto.LiveMemberBubble;

public final class BubbleAvatarLoader implements Function0 {
    public final Context context;
    public final LiveMemberBubble item;
    public final SpaceLiveMemberBubbleItemBinding binding;

    public BubbleAvatarLoader(Context context, LiveMemberBubble item, SpaceLiveMemberBubbleItemBinding binding) {
        this.context = context;
        this.item = item;
        this.binding = binding;
    }

    @Override
    public final Object invoke() {
        // Returns the target from Glide's into() as the function's result.
        return Glide.with(this.context)
                .load(this.item.getBgResUrl())
                .into(this.binding.avatarImageView);
    }
}
