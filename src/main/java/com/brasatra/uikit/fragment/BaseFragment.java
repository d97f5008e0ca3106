package com.brasatra.uikit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * uikit 的 Fragment 基类
 */
public class BaseFragment extends Fragment {

    /**
     * 创建 fragmentClass 的实例，arguments 作为它的参数
     */
    public static BaseFragment getInstance(Class<? extends BaseFragment> fragmentClass, Bundle arguments) {
        BaseFragment fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        fragment.setArguments(arguments);
        return fragment;
    }
}
