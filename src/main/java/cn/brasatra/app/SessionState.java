/*
 * Holds one playback position, in milliseconds, in a lazily created singleton. It starts at -1,
 * and isValid accepts only positive values, so both -1 and 0 mean there is nothing to resume.
 */
package cn.brasatra.app;

/**
 * 视频播放位置的会话状态：发现页卡片视频停下时记下位置，详情页首帧后从这里续播
 */
public class SessionState {

    private static SessionState instance;

    private int state = -1;

    public static SessionState getInstance() {
        if (instance == null) {
            instance = new SessionState();
        }
        return instance;
    }

    /**
     * @param state 播放位置（毫秒）
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public boolean isValid() {
        return state > 0;
    }
}
