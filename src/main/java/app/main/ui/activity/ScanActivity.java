package app.main.ui.activity;

import app.shared.gallery.core.activities.BaseActivity;

/**
 * The screen on which folder operations run.
 */
public class ScanActivity extends BaseActivity {
}
