/*
 * Builds an ordinary picture entry for the personal picture chooser from the same layout the
 * custom entry uses. It shows the picture and hides the add icon and the select button.
 */
package forum.delegate;

import com.vivo.space.forum.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import kotlin.jvm.functions.Function1;

import unnamed.AbsPersonalChoosePicDelegate;

public final class PersonalChoosePicItemDelegate extends AbsPersonalChoosePicDelegate {
    @Override
    public final AbsPersonalChoosePicDelegate.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.space_forum_personal_choose_pic_item, viewGroup, false);
        AbsPersonalChoosePicDelegate.ViewHolder holder = new AbsPersonalChoosePicDelegate.ViewHolder(view);
        holder.getBinding().addPicIcon.setVisibility(View.GONE);
        holder.getBinding().selectBtn.setVisibility(View.GONE);
        // Visibility is set in both directions here, so the holder does not depend on the layout
        // file's defaults.
        holder.getBinding().image.setVisibility(View.VISIBLE);
        return holder;
    }

    public PersonalChoosePicItemDelegate() {
        // The no-argument form passes a null callback to the base.
        this(null);
    }

    public PersonalChoosePicItemDelegate(Function1 function) {
        super(function);
    }
}
