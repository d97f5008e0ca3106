/*
 * Maps one integer position to another through a single method.
 */
package cn.brasatra.app.content.video.playvideo;

public interface PositionMapper {
    int mapPosition(int position);
}
