package cn.brasatra.app.content.favorite;

import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.service.impl.ContentServiceImpl;

import rx.Subscriber;

/**
 * Sends the share record to the server (/share/create) through ContentServiceImpl, which signs it
 * like the other requests.
 */
public class FavoriteServiceImpl implements FavoriteService {
    @Override
    public void add(String type, String id, Subscriber<ResponseResult> callback) {
        new ContentServiceImpl().getContent(type, id).subscribe(callback);
    }
}
