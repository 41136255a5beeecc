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
     * Static, so all input holders share it. It holds the navigator passed to the most recently
     * built InputItemCreator, and older holders also submit through that one.
     */
    private static ExchangeCodeNavigator navigator;

    public EwExchangeInputViewHolder(View view) {
        super(view);
        codeInput = view.findViewById(R.id.space_ew_input_ex_code);
        directExchangeText = view.findViewById(R.id.space_ew_direct_exchagne);
        inputBackground = view.findViewById(R.id.space_ew_input_bg);
        directExchangeText.setOnClickListener(clickListener);
    }

    /**
     * Does nothing until a creator has supplied a navigator. The cast needs the navigator to be an
     * EwExchangeCodeActivity. The text is submitted as typed, even when empty.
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
        // The background is set before the type check, so it follows the current dark mode on
        // every bind, even for other data.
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
         * Each new creator replaces the shared static navigator for every input holder.
         */
        public InputItemCreator(ExchangeCodeNavigator navigator) {
            EwExchangeInputViewHolder.navigator = navigator;
        }

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.space_branotro_exchange_input_item_view, parent, false);
            return new EwExchangeInputViewHolder(view);
        }

        @Override
        public Class getPayloadClass() {
            return InputItem.class;
        }
    }
}
