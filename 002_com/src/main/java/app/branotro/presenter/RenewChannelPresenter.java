/*
 * Connects a RenewWaySelectDialog to a RenewChannelModel built for one channel id. loadChannel
 * asks the model for page data, and the model replies through showChannel or showError. Each of
 * those two forwards to the dialog only while a dialog is attached.
 */
package app.branotro.presenter;

import app.data.RenewInfo;

import com.vivo.space.ewarranty.model.RenewChannelModel;

import share.poster.RenewWaySelectDialog;

public final class RenewChannelPresenter {
    private RenewWaySelectDialog view;
    private final RenewChannelModel model;

    public RenewChannelPresenter(int channelId) {
        this.model = new RenewChannelModel(this, channelId);
    }

    public final void setView(RenewWaySelectDialog view) {
        this.view = view;
    }

    /**
     * Asks the model to clear its view and then drops the dialog, so any later showError or
     * showChannel call does nothing.
     */
    public final void detach() {
        this.model.clearView();
        this.view = null;
    }

    public final void showError(String error) {
        RenewWaySelectDialog v = this.view;
        if (v != null) {
            v.showRenewError(error);
        }
    }

    public final void loadChannel() {
        this.model.loadPageData();
    }

    public final void showChannel(RenewInfo info) {
        RenewWaySelectDialog v = this.view;
        if (v != null) {
            v.enableExchange(info);
        }
    }
}
