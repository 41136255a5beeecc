/*
 * A one-row RecyclerView adapter that shows a single edit box for appending text to a review. At
 * creation, the holder's edit text gets an AppendTextWatcher built with this adapter. That watcher
 * reaches the caller's OnTextChangedListener through the static getListener accessor. Binding sets
 * a hint headed by an inline icon and requests focus for the box.
 */
package com.vivo.space.shop.comment.view;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.widget.torviria.SpaceEditText;
import com.vivo.space.shop.MVPBaseActivity;
import com.vivo.space.shop.R;

import textstyle.OffsetImageSpan;

public class CommentAppendAdapter extends RecyclerView.Adapter{

    private MVPBaseActivity activity;
    private OnTextChangedListener listener;

    public CommentAppendAdapter(MVPBaseActivity context, OnTextChangedListener listener) {
        this.activity = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vivoshop_comment_append_content_item_view, parent, false);
        AppendViewHolder holder = new AppendViewHolder(convertView);
        RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.layout);
        holder.editText = (SpaceEditText) convertView.findViewById(R.id.comment);
        // The watcher is added once per holder at creation, not on bind, so rebinding never stacks
        // several watchers on one edit text.
        holder.editText.addTextChangedListener(new AppendTextWatcher(this));
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppendViewHolder appendViewHolder = (AppendViewHolder) holder;
        SpannableString spannableString;
        CharSequence str = activity.getResources().getText(R.string.vivoshop_append_hint);
        // The leading space is a placeholder character. The image span below covers exactly that
        // one character, indices 0 to 1, so the icon is drawn in its place before the hint text.
        spannableString = new SpannableString(" " + str);
        spannableString.setSpan(new OffsetImageSpan(activity, R.drawable.vivoshop_comment_hint_icon, 0, 9), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        appendViewHolder.editText.setHint(spannableString);
        appendViewHolder.editText.requestFocus();
    }

    @Override
    public final int getItemCount() {
        // There is always exactly one row, whatever the data.
        return 1;
    }

    final class AppendViewHolder extends RecyclerView.ViewHolder{
        SpaceEditText editText;
        public AppendViewHolder(View v) {
            super(v);
        }
    }

    public interface OnTextChangedListener{
        void onTextChanged(String text);
    }

    // For this class's listeners and helpers in its package.

    static OnTextChangedListener getListener(CommentAppendAdapter owner) {
        return owner.listener;
    }
}
