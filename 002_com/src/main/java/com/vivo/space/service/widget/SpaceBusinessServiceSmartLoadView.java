/*
 * A loading view that overrides its parent's hooks to supply drawable resource ids for the empty,
 * blank, message, server-error and network-error states, plus a theme color. Each image getter
 * picks between two variants using ConnectionPool.isOs6(). Both constructors defer to
 * SmartLoadView first, then pass two colors to the inherited progressBar when it is present. Only
 * the server-error and network-error getters check the inherited darkMode flag, handing off to
 * their dark counterparts.
 */
package com.vivo.space.service.widget;

import com.vivo.space.lib.R;
import android.content.Context;
import android.util.AttributeSet;

import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

import util.ConnectionPool;

public class SpaceBusinessServiceSmartLoadView extends SmartLoadView {
    public SpaceBusinessServiceSmartLoadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The inherited field is read only after super returns; the null check skips the color
        // call when the parent left it unset.
        VProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.T(getContext().getColor(R.color.color_4089ff), getContext().getColor(R.color.color_121212));
        }
    }

    /**
     * Repeats the three-argument constructor's progress-bar coloring, so a change to one should be
     * made to both.
     */
    public SpaceBusinessServiceSmartLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        VProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.T(getContext().getColor(R.color.color_4089ff), getContext().getColor(R.color.color_121212));
        }
    }

    @Override
    protected final int getEmptyImage() {
        // isOs6() is called on every request rather than cached, so each returned id follows its
        // current answer.
        return ConnectionPool.isOs6() ?
                com.vivo.space.service.R.drawable.space_service_list_blank_empty_os6 :
                com.vivo.space.service.R.drawable.space_service_list_blank_empty;
    }

    @Override
    protected final int getDarkEmptyImage() {
        return ConnectionPool.isOs6() ?
                com.vivo.space.service.R.drawable.space_service_list_blank_msg_empty_os6 :
                R.drawable.space_lib_list_blank_dark_empty;
    }

    @Override
    protected final int getMessageEmptyImage() {
        return ConnectionPool.isOs6() ?
                com.vivo.space.service.R.drawable.space_service_list_blank_msg_empty_os6 :
                com.vivo.space.service.R.drawable.space_service_list_blank_empty;
    }

    @Override
    protected final int getBlankImage() {
        return ConnectionPool.isOs6() ?
                com.vivo.space.service.R.drawable.space_service_list_blank_empty_os6 :
                com.vivo.space.service.R.drawable.space_service_list_blank_empty;
    }

    @Override
    protected final int getDarkServerErrorImage() {
        return ConnectionPool.isOs6() ?
                R.drawable.space_lib_server_err_dark_os6 :
                R.drawable.space_lib_server_err_dark;
    }

    @Override
    protected final int getServerErrorImage() {
        // Dark mode is checked before the OS6 test, so darkMode true with isOs6() true yields
        // space_lib_server_err_dark_os6.
        if (darkMode) {
            return getDarkServerErrorImage();
        }
        return ConnectionPool.isOs6() ?
                R.drawable.space_lib_server_error_os6 :
                R.drawable.space_lib_server_error;
    }

    @Override
    protected final int getDarkNetworkErrorImage() {
        return ConnectionPool.isOs6() ?
                R.drawable.space_lib_network_unable_dark_os6 :
                R.drawable.space_lib_network_unable_dark;
    }

    @Override
    protected final int getNetworkErrorImage() {
        // Same ordering as the server-error getter: dark mode wins, then isOs6() picks between the
        // two dark variants.
        if (darkMode) {
            return getDarkNetworkErrorImage();
        }
        return ConnectionPool.isOs6() ?
                R.drawable.space_lib_network_unable_os6 :
                R.drawable.space_lib_network_unable;
    }

    @Override
    protected final int getThemeColor() {
        // Uses the same color resource the constructors pass first to the progress bar, resolved
        // here through getResources() instead of getContext().
        return getResources().getColor(R.color.color_4089ff);
    }
}
