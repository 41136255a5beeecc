/*
 * Click listener that carries the feedback dialog's context and strings. On a commit click it
 * hands them, together with the clicked view, to TipsJsInterface.commitFeedback, which runs
 * submitFeedback on the owning instance.
 */
package com.vivo.tipshelper.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class CommitClickListener implements View.OnClickListener {
  public final TipsJsInterface owner;

  public final Context context;

  public final String feedbackId;

  public final String feedbackType;

  public final String packageName;

  public final Activity activity;

  public final String feedbackText;

  public CommitClickListener(
      final TipsJsInterface owner,
      final Context context,
      final String packageName,
      final String feedbackId,
      final String feedbackType,
      final Activity activity,
      final String feedbackText) {
    this.owner = owner;
    this.context = context;
    this.packageName = packageName;
    this.feedbackId = feedbackId;
    this.feedbackType = feedbackType;
    this.activity = activity;
    this.feedbackText = feedbackText;
  }

  @Override
  public final void onClick(final View v) {
    // Arguments pass on by position, so commitFeedback receives feedbackId as title, feedbackType
    // as pkgName and feedbackText as jumpId.
    TipsJsInterface.commitFeedback(
        this.owner,
        this.context,
        this.packageName,
        this.feedbackId,
        this.feedbackType,
        this.activity,
        this.feedbackText,
        v);
  }
}
