/*
 * Turns a publish-result broadcast into a screen to open. The PUBLISH_FROM extra picks the blog or
 * the thread branch, and the intent's action picks the target within it. For a blog, success opens
 * the blog list and failure reopens the blog editor. For a thread, success opens the new post or
 * the forum zone, depending on the message extra, and failure reopens the thread editor.
 */
package com.vivo.space.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.ic.VLog;
import com.vivo.space.forum.zone.NewZoneDetailActivity;
import com.vivo.space.ui.forum.NewThreadActivity;
import com.vivo.space.ui.manage.BlogWriteActivity;
import com.vivo.space.ui.manage.BlogsActivity;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.web.command.InputRequest;

/**
 * 功能描述：发帖后通知的广播接收者
 */
public class PublishReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		VLog.d("PublishReceiver", "onReceiver:" + intent.getAction());
		// A missing or unknown source matches neither branch, so the broadcast is ignored.
		String from = intent.getStringExtra("com.vivo.space.spkey.PUBLISH_FROM");

		if ("com.vivo.space.spkey.PUBLISH_FROM_BLOG".equals(from))
		{
			Intent i = new Intent();
			// The receiver's context is not an activity, so startActivity needs the new-task flag.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if ("action_success".equals(intent.getAction()))
			{
				i.setClass(context, BlogsActivity.class);
				context.startActivity(i);
			} else if ("action_failed".equals(intent.getAction()))
			{
				i.setClass(context, BlogWriteActivity.class);
				context.startActivity(i);
			}
		} else if ("com.vivo.space.spkey.PUBLISH_FROM_THREAD".equals(from))
		{
			Intent i = new Intent();
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			boolean isEdit = intent.getBooleanExtra("com.vivo.space.spkey.PUBLISH_IS_EDIT", false);
			if ("action_success".equals(intent.getAction()))
			{
				String message = intent.getStringExtra("com.vivo.space.spkey.PUBLISH_MESSAGE_VAL");
				VLog.d("PublishReceiver", "ACTION_SUCCESS :" + message);
				// Any other message, including null, opens nothing.
				if ("post_newthread_succeed".equals(message))
				{//跳转到发布的帖子
					String fid = intent.getStringExtra("com.vivo.space.ikey.FID");
					String tid = intent.getStringExtra("com.vivo.space.ikey.TID");
					JumpHelper.openThread(context, fid, null, tid);
				} else if ("post_newthread_mod_succeed".equals(message))
				{
					i.setClass(context, NewZoneDetailActivity.class);
					i.putExtra("forumId", intent.getStringExtra("com.vivo.space.ikey.FID"));
					context.startActivity(i);
				}
			} else if ("action_failed".equals(intent.getAction()))
			{
				i.setClass(context, NewThreadActivity.class);
				i.putExtra("com.vivo.space.ikey.TOPIC_VIEW_FROM", 6);
				// Only an edit carries the earlier InputRequest on to the editor, so a failed edit
				// reopens with that request; a failed new thread gets none.
				if (isEdit)
				{
					InputRequest request = (InputRequest) intent.getSerializableExtra("com.vivo.space.ikey.INPUT_REQUEST_KEY");
					i.putExtra("com.vivo.space.ikey.INPUT_REQUEST_KEY", request);
				}
				context.startActivity(i);
			} else if ("action_progress".equals(intent.getAction()))
			{

			}

		}
	}
}
