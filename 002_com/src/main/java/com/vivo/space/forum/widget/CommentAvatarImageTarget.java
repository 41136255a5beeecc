/*
 * Image load target that puts a commenter's avatar at the start of the comment text in the comment
 * operation dialog. On success it uses the loaded drawable, and on failure it uses the default
 * user avatar. In both cases it wraps the drawable in an AvatarDrawable sized with three dp5
 * dimensions from the dialog's context and turns that into a span through the dialog. It then sets
 * the span over the builder's first character and hands the builder back to the dialog's comment
 * content view. Clearing the load does nothing, so an avatar span already set stays in the
 * builder.
 */
package com.vivo.space.forum.widget;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import com.vivo.space.forum.R;

import com.bumptech.glide.request.transition.Transition;
import imagetarget.ImageTarget;
import app.dimen.ResourceUtils;

public final class CommentAvatarImageTarget extends ImageTarget {

      /**
       * Shared text whose first character carries the avatar span. It must hold at least one
       * character, because setSpan covers the range 0 to 1.
       */
      final SpannableStringBuilder builder;
      /**
       * Supplies the context for the dimensions, builds the span, and owns the view that shows the
       * text.
       */
      final ForumCommentOperationDialog dialog;

      CommentAvatarImageTarget(SpannableStringBuilder builder, ForumCommentOperationDialog dialog) {
          this.builder = builder;
          this.dialog = dialog;
      }

      @Override
      public final void onLoadCleared(Drawable placeholder) {
          // 无需处理
      }

      @Override
      public final void onLoadFailed(Drawable errorDrawable) {
          // Falls back to the bundled default avatar, so the comment still starts with an image
          // when loading fails.
          Drawable b = ResourceUtils.getDrawable3(R.drawable.space_forum_default_user_avator);
          CommentEmojiImageSpan icon = ForumCommentOperationDialog.createAvatarSpan(
                  dialog, new ForumCommentOperationDialog.AvatarDrawable(
                          b,
                          ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5, ForumCommentOperationDialog.getDialogContext(dialog)),
                          ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5, ForumCommentOperationDialog.getDialogContext(dialog)),
                          ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5, ForumCommentOperationDialog.getDialogContext(dialog))
                  )
          );

          this.builder.setSpan(icon, 0, 1, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          // The builder is passed to the view again after each span change, so the view shows the
          // new avatar.
          ForumCommentOperationDialog.getBinding(dialog).commentContent.setText(this.builder);
      }

      @Override
      public final void onResourceReady(Object resource, Transition transition) {
          // The resource arrives as Object; this target expects a Drawable, and the cast throws
          // for anything else.
          Drawable b = (Drawable) resource;
          CommentEmojiImageSpan icon = ForumCommentOperationDialog.createAvatarSpan(
                  dialog, new ForumCommentOperationDialog.AvatarDrawable(
                          b,
                          ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5, ForumCommentOperationDialog.getDialogContext(dialog)),
                          ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5, ForumCommentOperationDialog.getDialogContext(dialog)),
                          ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5, ForumCommentOperationDialog.getDialogContext(dialog))
                  )
          );

          this.builder.setSpan(icon, 0, 1, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          ForumCommentOperationDialog.getBinding(dialog).commentContent.setText(this.builder);
      }
}
