package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the EaseUI base activity (not served for the support library): a plain support
 * FragmentActivity that hosts the chat fragments.
 */
public class EaseBaseActivity extends FragmentActivity {
}
