package cn.brasatra.app.content.video.api;

import cn.brasatra.app.content.video.model.ExpressInfo;
import cn.brasatra.app.content.video.model.IngredientAndMakeStepRoot;
import cn.brasatra.app.content.video.model.VideoCategoryList;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.content.video.model.VideoDetailList;
import cn.brasatra.app.net.MessageCallback;
import cn.brasatra.app.net.ResultCallback;
import cn.brasatra.app.model.ResponseResult;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Video endpoints. Every call returns through the given subscriber. The two callback setters
 * matter only to getFullVideoDetail, which reports intermediate results through them before the
 * final item arrives.
 */
public interface VideoApi {

    /*视频详情数据回传*/
    public void setDetailCallback(ResultCallback<VideoDetail> detailCallback);

    /*评论数据回传*/
    public void setCountCallback(MessageCallback countCallback);

    /**
     * 获取视频分类列表
     *
     * @param subscriber
     */
    public void getVideoCategories(Subscriber<ResponseResult<VideoCategoryList>> subscriber);

    /**
     * 获取视频列表
     *
     * @param categoryId
     * @param page
     * @param subscriber
     */
    public void getVideoList(String categoryId, String page, Subscriber<ResponseResult<VideoDetailList>> subscriber);

    /**
     * 获取视频详情
     *
     * @param vid
     * @param subscriber
     */
    public void getVideoDetail(String vid, Subscriber<ResponseResult<VideoDetail>> subscriber);


    /**
     * Fetches detail, expressions, ingredients and steps, comments and related videos in sequence,
     * and emits one VideoDetail holding all of them. Set the detail and count callbacks before
     * calling if early updates are wanted.
     */
    public void getFullVideoDetail(String vid, Subscriber<VideoDetail> subscriber);

    /**
     * 获取视频头部表情数据
     *
     * @param vid
     * @param subscriber
     */
    public void getExpressInfo(String vid, Subscriber<ResponseResult<ArrayList<ExpressInfo>>> subscriber);

    /**
     * 获取相关视频列表
     *
     * @param vid
     * @param subscriber
     */
    public void getRelationVideos(String vid, Subscriber<ResponseResult<ArrayList<VideoDetail>>> subscriber);

    /**
     * 发表表情
     *
     * @param vid
     * @param expressId
     * @param subscriber
     */
    public void sendEmoji(String vid, String expressId, Subscriber<ResponseResult> subscriber);

    /**
     * 视频上报浏览进度或时长
     *
     * @param videoId
     * @param viewPercent
     * @param viewTime
     * @param subscriber
     */
    public void reportWatchProgress(String videoId, String viewPercent, String viewTime, Subscriber<ResponseResult> subscriber);

    /**
     * 取消对视频的收藏
     *
     * @param vid
     * @param subscriber
     */
    public void cancelFavorite(String vid, Subscriber<ResponseResult> subscriber);

    /**
     * 获取视频的食材和步骤
     *
     * @param vid
     * @param subscriber
     */
    public void getIngredientsAndSteps(String vid, Subscriber<ResponseResult<IngredientAndMakeStepRoot>> subscriber);

}
