/*
 * Singleton over the private preference file "ServiceConfig" holding app-level switches and
 * one-time tip flags. Each setter puts one key and commits through the shared editor; each getter
 * reads with its own default, so an unset key yields that default. The one-time flags start true
 * and are only cleared to false. Push, follow model and image loader default to true; the other
 * switches default to false.
 */
package cn.brasatra.app.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @description 服务设置相关配置
 */
public class ServiceConfig {

    private static final String NAME = "ServiceConfig";

    private static final String KEY_PUSH_SWITCH = "push_switch";
    private static final String KEY_NOT_WIFI = "not_wifi";
    private static final String KEY_VIDEO_RATE = "video_rate";
    private static final String KEY_AUTO_PLAY = "auto_play";
    private static final String KEY_FOLLOW_MODEL = "follow_model";
    private static final String KEY_IS_FIRST_STARTUP = "isFirstStartup";
    private static final String KEY_CANCEL_FAV_VIDEO = "cancelFavVideo";
    private static final String KEY_CANCEL_FAV_ASK = "cancelFavAsk";
    private static final String KEY_CANCEL_FAV_RECIPE = "cancelFavRecipe";
    private static final String KEY_IS_SET_FOND_TAG = "isSetFondTag";
    private static final String KEY_IS_CLOSE_FOND_TAG_WIDGET = "isCloseFondTagWidget";
    private static final String KEY_IS_SHOW_MOBILE_PLAY_DIALOG = "isShowMobilePlayDialog";
    private static final String KEY_SEARCH_HISTORY = "searchHistory";
    private static final String KEY_IMAGE_LOADER_ENABLED = "imageLoaderEnabled";

    private static ServiceConfig instance;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * Only the first context given to getInstance reaches here; the editor is created once and
     * reused by every setter.
     */
    private ServiceConfig(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static ServiceConfig getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceConfig(context);
        }
        return instance;
    }

    public void setPushSwitch(boolean pushSwitch) {
        editor.putBoolean(KEY_PUSH_SWITCH, pushSwitch);
        editor.commit();
    }

    /**
     * Defaults to true, so push stays on until setPushSwitch(false) is stored.
     */
    public boolean isPushSwitch() {
        return prefs.getBoolean(KEY_PUSH_SWITCH, true);
    }

    public void setNotWifi(boolean notWifi) {
        editor.putBoolean(KEY_NOT_WIFI, notWifi);
        editor.commit();
    }

    public boolean isNotWifi() {
        return prefs.getBoolean(KEY_NOT_WIFI, false);
    }

    public void setVideoRate(String videoRate) {
        editor.putString(KEY_VIDEO_RATE, videoRate);
        editor.commit();
    }

    /**
     * Returns "" until setVideoRate stores a value.
     */
    public String getVideoRate() {
        return prefs.getString(KEY_VIDEO_RATE, "");
    }

    public void setAutoPlay(boolean autoPlay) {
        editor.putBoolean(KEY_AUTO_PLAY, autoPlay);
        editor.commit();
    }

    public boolean isAutoPlay() {
        return prefs.getBoolean(KEY_AUTO_PLAY, false);
    }

    public void setFollowModel(boolean followModel) {
        editor.putBoolean(KEY_FOLLOW_MODEL, followModel);
        editor.commit();
    }

    public boolean isFollowModel() {
        return prefs.getBoolean(KEY_FOLLOW_MODEL, true);
    }

    //首次加载
    public void clearFirstStartup() {
        // Writes false and nothing here sets it back to true, so isFirstStartup returns false from
        // then on.
        editor.putBoolean(KEY_IS_FIRST_STARTUP, false);
        editor.commit();
    }

    public boolean isFirstStartup() {
        return prefs.getBoolean(KEY_IS_FIRST_STARTUP, true);
    }

    //取消收藏视频
    public void markFavoriteTipShown() {
        // Stores false under the cancelFavVideo key that shouldShowFavoriteTip reads, so after the
        // first call the tip counts as shown for good.
        editor.putBoolean(KEY_CANCEL_FAV_VIDEO, false);
        editor.commit();
    }

    public boolean shouldShowFavoriteTip() {
        return prefs.getBoolean(KEY_CANCEL_FAV_VIDEO, true);
    }

    //取消收藏问答
    public void clearCancelFavAsk() {
        editor.putBoolean(KEY_CANCEL_FAV_ASK, false);
        editor.commit();
    }

    /**
     * Reads true until clearCancelFavAsk has been called once; the recipe flag below works the
     * same way.
     */
    public boolean isCancelFavAsk() {
        return prefs.getBoolean(KEY_CANCEL_FAV_ASK, true);
    }

    //取消收藏菜谱
    public void clearCancelFavRecipe() {
        editor.putBoolean(KEY_CANCEL_FAV_RECIPE, false);
        editor.commit();
    }

    public boolean isCancelFavRecipe() {
        return prefs.getBoolean(KEY_CANCEL_FAV_RECIPE, true);
    }

    /**
     * 设置过口味
     */
    public void markFondTagSet() {
        // One-way flag: stored as true, and no method here clears it.
        editor.putBoolean(KEY_IS_SET_FOND_TAG, true);
        editor.commit();
    }

    public boolean isFondTagSet() {
        return prefs.getBoolean(KEY_IS_SET_FOND_TAG, false);
    }

    /**
     * 关闭口味提示
     */
    public void setFondTagGuideClosed(boolean isClose) {
        // Unlike markFondTagSet, this takes the value, so passing false reopens the guide.
        editor.putBoolean(KEY_IS_CLOSE_FOND_TAG_WIDGET, isClose);
        editor.commit();
    }

    public boolean isFondTagGuideClosed() {
        return prefs.getBoolean(KEY_IS_CLOSE_FOND_TAG_WIDGET, false);
    }

    /**
     * 提示流量播放视频
     */
    public void setShowMobilePlayDialog(boolean isShow) {
        editor.putBoolean(KEY_IS_SHOW_MOBILE_PLAY_DIALOG, isShow);
        editor.commit();
    }

    public boolean isShowMobilePlayDialog() {
        return prefs.getBoolean(KEY_IS_SHOW_MOBILE_PLAY_DIALOG, false);
    }

    /**
     * 搜索历史
     */
    public void setSearchHistory(String history) {
        // Stores the whole history as one string; any splitting or joining is left to the caller.
        editor.putString(KEY_SEARCH_HISTORY, history);
        editor.commit();
    }

    public String getSearchHistory() {
        return prefs.getString(KEY_SEARCH_HISTORY, "");
    }

    /**
     * 头像由ImageLoaderUtil加载（否则用Glide圆形裁剪）
     */
    public boolean isImageLoaderEnabled() {
        // Defaults to true when the key is absent.
        return prefs.getBoolean(KEY_IMAGE_LOADER_ENABLED, true);
    }
}
