/*
 * Kotlin Function0 that, when invoked, loads the member face resource into the binding's icon
 * image of an official comment item with Glide.
 */
package app.live.binding;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.vivo.space.databinding.SpaceLiveOfficialListCommentItemBinding;
import com.vivo.space.live.entity.LiveMemberFace;

import kotlin.jvm.functions.Function0;

public final class OfficialCommentAvatarLoader implements Function0 {
    public final Context context;
    public final LiveMemberFace face;
    public final SpaceLiveOfficialListCommentItemBinding binding;

    public OfficialCommentAvatarLoader(Context context, LiveMemberFace face, SpaceLiveOfficialListCommentItemBinding binding) {
        this.context = context;
        this.face = face;
        this.binding = binding;
    }

    @Override
    public final Object invoke() {
        // Returns the target from Glide's into() as the function's result.
        return Glide.with(this.context)
                .load(this.face.getFaceRes())
                .into(this.binding.iconImage);
    }
}
