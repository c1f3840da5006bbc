/*
 * Declares an activity based on BaseActivity that adds nothing of its own.
 */
package com.dranonex.jcycrm.activity;

public class OtherMainJlActivity extends BaseActivity {
}
