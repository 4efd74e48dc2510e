/*
 * A base activity that replaces its parent's qdasResume and qdasPause hooks with empty bodies and,
 * after the parent's onCreate, passes itself to qiu.niorgai.StatusBarCompat.b.
 */
package com.dalrevex.dj.business_api.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity;

public abstract class CommonBaseActivity extends DJTranslucentStatueBarBaseActivity {
  @Override
  protected void qdasResume() {}

  @Override
  protected void qdasPause() {}

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    qiu.niorgai.StatusBarCompat.b(this);
  }
}
