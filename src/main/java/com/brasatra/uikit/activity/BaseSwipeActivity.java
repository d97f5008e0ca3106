package com.brasatra.uikit.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brasatra.uikit.fragment.BaseFragment;

/**
 * 承载一个 Fragment 的页面：启动参数交给 createFragment 创建的 Fragment
 */
public abstract class BaseSwipeActivity extends AppCompatActivity {

    protected abstract BaseFragment createFragment(Bundle arguments);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, createFragment(getIntent().getExtras()))
                    .commit();
        }
    }
}
