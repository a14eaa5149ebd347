/*
 * Gives BaseScreen a name in this package without adding behavior.
 */
package com.melbedor.ui;

import dc.android.screen.BaseScreen;

public class ScreenFragment extends BaseScreen {

}
