package app.customservice;

import com.vivo.space.service.widget.customservice.CtsFakeFlowHtmlTextView;

public final class RelayoutTask implements Runnable {
    public final CtsFakeFlowHtmlTextView textView;

    public RelayoutTask(CtsFakeFlowHtmlTextView ctsFakeFlowHtmlTextView) {
        this.textView = ctsFakeFlowHtmlTextView;
    }

    @Override
    public final void run() {
        int i = CtsFakeFlowHtmlTextView.CLASS_INIT;
        this.textView.setText(this.textView.getText());
    }
}
