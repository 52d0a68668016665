package com.tuya.smart.home;

import com.tuyasmart.stencil.base.activity.BaseActivity;

/**
 * The screen of the "match" route.
 */
public class MatchActivity extends BaseActivity {
}
