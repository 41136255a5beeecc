/*
 * RecyclerView adapter that shows KnowItem title/content pairs inside the permission description
 * dialog. Each row hides its title or content view when that text is empty. Only the title equal
 * to the space_lib_know_text3 string is drawn bold.
 */
package permission3;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.R;

import java.util.ArrayList;

/**
 * 知情同意列表
 * */
final class KnowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<KnowItem> items;
    Context context;

    /**
     * Takes a raw list, so every element must be a KnowItem or the cast in onBindViewHolder fails.
     * The list reference is kept as given.
     */
    public KnowAdapter(Context context, ArrayList items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // A null list shows as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        KnowViewHolder knowHolder = (KnowViewHolder) holder;
        KnowItem item = items.get(position);
        // The matching row is set bold and every other row is set back to normal. Without the
        // reset, a recycled holder would keep the bold style of a row it showed before.
        if (context.getResources().getString(R.string.space_lib_know_text3).equals(item.title)) {
            KnowViewHolder.getTitleView(knowHolder).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            KnowViewHolder.getTitleView(knowHolder).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Empty or null text hides the view so no blank line remains. Visibility is set in both
        // branches because holders are reused.
        if (TextUtils.isEmpty(item.title)) {
            KnowViewHolder.getTitleView(knowHolder).setVisibility(View.GONE);
        } else {
            KnowViewHolder.getTitleView(knowHolder).setVisibility(View.VISIBLE);
            KnowViewHolder.getTitleView(knowHolder).setText(item.title);
        }
        if (TextUtils.isEmpty(item.content)) {
            KnowViewHolder.getContentView(knowHolder).setVisibility(View.GONE);
        } else {
            KnowViewHolder.getContentView(knowHolder).setVisibility(View.VISIBLE);
            KnowViewHolder.getContentView(knowHolder).setText(item.content);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the inflater does not apply the item root's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.space_lib_private_know_item_layout, null);
        return new KnowViewHolder(view);
    }

    /**
     * Looks up the two text views once per row; the adapter reads them through the static
     * accessors below.
     */
    final class KnowViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView contentView;

        KnowViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text1);
            contentView = itemView.findViewById(R.id.text2);
        }

        static TextView getTitleView(KnowViewHolder knowHolder) {
            return knowHolder.titleView;
        }

        static TextView getContentView(KnowViewHolder knowHolder) {
            return knowHolder.contentView;
        }
    }
}
