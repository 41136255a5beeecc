package com.vivo.space.core;

/**
 * The base of screens opened from notifications, under its core name: the component one.
 */
public class NoticeBaseActivity extends com.vivo.space.component.NoticeBaseActivity {
}
