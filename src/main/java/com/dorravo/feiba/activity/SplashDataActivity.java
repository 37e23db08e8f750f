/*
 * Activity that shows the activity_splashdata layout when createView runs and does nothing further
 * when stepView runs.
 */
package com.dorravo.feiba.activity;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseActivity;

public class SplashDataActivity extends BaseActivity{
    @Override
    protected void createView() {
        setContentView(R.layout.activity_splashdata);
    }
    @Override
    protected void stepView() {
    }
}
