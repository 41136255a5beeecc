package app.customservice;

import com.vivo.space.service.widget.customservice.CtsFakeFlowHtmlTextView;

public final class RelayoutTask implements Runnable {
    public final CtsFakeFlowHtmlTextView textView;

    public RelayoutTask(CtsFakeFlowHtmlTextView ctsFakeFlowHtmlTextView) {
        this.textView = ctsFakeFlowHtmlTextView;
    }

    @Override
    public final void run() {
        // The compose compiler's stability field of the Kotlin view class; read, not used.
        int i = CtsFakeFlowHtmlTextView.$stable;
        this.textView.setText(this.textView.getText());
    }
}
