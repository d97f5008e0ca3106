/*
 * Lets an implementer supply a BaseFragment subclass as a Class object rather than an instance.
 */
package cn.brasatra.app.features.debug;

import com.brasatra.uikit.fragment.BaseFragment;

/**
 * 给出要打开的 Fragment 类
 */
public interface FragmentClassProvider {

    Class<? extends BaseFragment> getFragmentClass();
}
