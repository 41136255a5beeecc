/*
 * Input row of the exchange code list, with a text field for the code and a tappable text that
 * submits it. InputItemCreator is built with an ExchangeCodeNavigator and hands it to each holder
 * it creates. A tap reads the typed code and passes it, with the value "2", to submitExchangeCode
 * after casting the navigator to EwExchangeCodeActivity. Each bind sets the input background again
 * to match the current dark or light mode.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.activity.EwExchangeCodeActivity;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;

import contract.ExchangeCodeNavigator;
import com.vivo.space.lib.utils.AppLogger;
import com.vivo.space.lib.utils.ThemeUtils;

/**
 * 兑换码list的输入兑换码布局
 * 兑换码
 *
 */
public class EwExchangeInputViewHolder extends SmartRecyclerViewBaseViewHolder {
    private EditText codeInput;
    private TextView directExchangeText;
    private SpaceLinearLayout inputBackground;
    /**
     * Holds the navigator passed to the InputItemCreator that built this holder.
     */
    private ExchangeCodeNavigator navigator;

    public EwExchangeInputViewHolder(View view) {
        super(view);
        codeInput = view.findViewById(R.id.space_ew_input_ex_code);
        directExchangeText = view.findViewById(R.id.space_ew_direct_exchagne);
        inputBackground = view.findViewById(R.id.space_ew_input_bg);
        // The clickListener field initializer runs before this constructor body, so the listener
        // already exists when it is attached here.
        directExchangeText.setOnClickListener(clickListener);
    }

    /**
     * Does nothing while navigator is null, which is the case for a holder not built by
     * InputItemCreator. The navigator must be an EwExchangeCodeActivity because of the cast, and
     * the code is passed exactly as typed, which may be empty.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (navigator != null) {
                String inputText = codeInput.getText().toString();
                ((EwExchangeCodeActivity) navigator).submitExchangeCode(inputText, "2");
            }
        }
    };

    @Override
    public void onBind(int position, Object feedbackPoint) {
        AppLogger.log("EwExchangeInputViewHolder", "onBindData() position=" + position + ",Object=" + feedbackPoint);
        // The background is set before the payload check, so every bind refreshes it and a theme
        // change appears when the row is bound again.
        inputBackground.setSpaceBackground(ContextCompat.getDrawable(getContext(),
                ThemeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_exchange_code_input_item_view_bg_dark :
                        R.drawable.space_branotro_exchange_code_input_item_view_bg));
        if (feedbackPoint instanceof InputItem) {
            // do nothing
        } else {
            return;
        }
    }

    /**
     * Input adapter bean.
     */
    public static final class InputItem {
    }

    /**
     * Input adapter view holder creator.
     */
    public static final class InputItemCreator implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        /**
         * Final, so every holder from one creator gets the same navigator.
         */
        private final ExchangeCodeNavigator navigator;

        /**
         * Each creator hands its navigator to the input holders it builds.
         */
        public InputItemCreator(ExchangeCodeNavigator navigator) {
            this.navigator = navigator;
        }

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.space_branotro_exchange_input_item_view, parent, false);
            EwExchangeInputViewHolder holder = new EwExchangeInputViewHolder(view);
            // The holder's field is private, but a nested class may assign it directly; this is
            // the only place where a holder's navigator is set.
            holder.navigator = navigator;
            return holder;
        }

        /**
         * InputItem has no fields; its type alone identifies the input row.
         */
        @Override
        public Class getPayloadClass() {
            return InputItem.class;
        }
    }
}
