package com.melbedor.common.views;

import com.melbedor.ui.BaseActivity;

/**
 * Dialog screen for a blocked follow. The program uses only its class name: start-up puts it among
 * the route classes (AppConstants.followBlockClassName).
 */
public class FollowBlockDialogActivity extends BaseActivity {
}
