/*
 * Builds the custom entry in the personal picture chooser from the shared chooser item layout. Its
 * picture and select button are hidden, so only the text label shows. Binding and clicks are left
 * to the abstract base, which receives the optional callback given to the constructor.
 */
package forum.delegate;

import com.vivo.space.forum.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dimen.ResourceUtils;

import kotlin.jvm.functions.Function1;

import unnamed.AbsPersonalChoosePicDelegate;

public final class PersonalChoosePicDiyDelegate extends AbsPersonalChoosePicDelegate {

    @Override
    public final AbsPersonalChoosePicDelegate.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.space_forum_personal_choose_pic_item, viewGroup, false);
        AbsPersonalChoosePicDelegate.ViewHolder holder = new AbsPersonalChoosePicDelegate.ViewHolder(view);
        // The same layout also backs ordinary picture entries, so the parts this entry does not
        // use are hidden on each new holder.
        holder.getBinding().image.setVisibility(View.GONE);
        holder.getBinding().selectBtn.setVisibility(View.GONE);
        TextView diyText = holder.getBinding().imageName;
        diyText.setText(ResourceUtils.getString2(R.string.space_forum_diy));
        // The content description repeats the visible label, so accessibility services announce
        // the same text.
        holder.getBinding().imageName.setContentDescription(ResourceUtils.getString2(R.string.space_forum_diy));
        return holder;
    }

    public PersonalChoosePicDiyDelegate() {
        // The no-argument form passes a null callback to the base.
        this(null);
    }

    public PersonalChoosePicDiyDelegate(Function1 function) {
        super(function);
    }
}
