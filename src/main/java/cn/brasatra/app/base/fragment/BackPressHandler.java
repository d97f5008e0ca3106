/*
 * Lets a fragment report whether it consumed a back press itself.
 */
package cn.brasatra.app.base.fragment;

/**
 * Fragment 返回键操作处理接口
 */
public interface BackPressHandler {

    boolean isBackHandled();
}
