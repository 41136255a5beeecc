/*
 * Displays instruction text loaded from a URL supplied by the launching Intent, with a progress
 * bar and a retry control. onCreate reads the URL and type extras, binds the views and starts an
 * InstructionLoadTask for that URL. The retry button starts another task for the same URL.
 */
package com.vivo.branotro;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vivo.app.VivoBaseActivity;
import com.vivo.common.BbkTitleView;

public class InstructionDetailActivity extends VivoBaseActivity implements View.OnClickListener {

    private final String logTag = "BranoTro.InstructionDetailActivity";
    private Context context;
    Configuration configuration;
    TextView contentText;
    ProgressBar loadProgress;
    TextView retryButton;
    private String instructionUrl;
    private int instructionType;

    public InstructionDetailActivity() {
        loadProgress = null;
        retryButton = null;
        configuration = null;
    }

    /**
     * Only retry_btn is registered with this listener in onCreate, so any other id reaches the
     * default branch just to be logged.
     */
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.retry_btn:
            // The retry control is hidden and the spinner shown before the new task starts, so the
            // control cannot be tapped again until something shows it.
            retryButton.setVisibility(View.GONE);
            loadProgress.setVisibility(View.VISIBLE);
            new InstructionLoadTask(this).execute(instructionUrl);
            break;
        default:
            Log.e(logTag, "unSupport type");
            break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instruction_detail_activity);
        context = this;
        Intent intent = getIntent();
        instructionUrl = intent.getStringExtra("instructionUrl");
        // A missing extra gives type 0, which keeps the default title; only type 1, the value
        // RegistSuccessActivity sends, switches to the screen protection title.
        instructionType = intent.getIntExtra("instructionType", 0);
        if (instructionType == 1) {
            setTitle(R.string.screen_protection_detail_title);
        }
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        loadProgress = (ProgressBar) findViewById(R.id.load_progress);
        contentText = (TextView) findViewById(R.id.instruction_content_text);
        // ScrollingMovementMethod lets long loaded text scroll inside the TextView itself.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        retryButton = (TextView) findViewById(R.id.retry_btn);
        retryButton.setClickable(true);
        retryButton.setOnClickListener(this);
        configuration = getResources().getConfiguration();
        // Loading starts at creation with the URL from the Intent; if that extra is absent the URL
        // passed is null.
        new InstructionLoadTask(this).execute(instructionUrl);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
    }
}
