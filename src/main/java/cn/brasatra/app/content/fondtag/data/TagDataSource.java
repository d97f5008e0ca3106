/*
 * Contract for fetching tag groups and saving one tag selection, with results delivered to the
 * given RxJava Subscriber rather than returned.
 */
package cn.brasatra.app.content.fondtag.data;

import cn.brasatra.app.content.fondtag.model.BaseTag;
import cn.brasatra.app.model.ResponseResult;

import java.util.ArrayList;

import rx.Subscriber;

public interface TagDataSource {

    void postSaveTags(String baseId, String tagId, Subscriber<ResponseResult> callback);

    void fetchTags(Subscriber<ResponseResult<ArrayList<BaseTag>>> callback);

}
