/*
 * Base FragmentActivity that passes itself to d.b on every resume and to d.a on every pause;
 * subclasses that override these methods must call super to keep that.
 */
package com.qq.a.sdk;

import android.support.v4.app.FragmentActivity;

import com.qq.a.aa.bb.d;

public class AdActivity extends FragmentActivity {
  public AdActivity() {
    super();
  }

  @Override public void onResume() {
    super.onResume();
    d.b(this);
  }

  @Override public void onPause() {
    super.onPause();
    d.a(this);
  }
}
