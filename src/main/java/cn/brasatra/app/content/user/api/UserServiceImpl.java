/*
 * Implements the user-account network calls. Each method except uploadAvatar starts from
 * ApiParams.getSignedParams(), adds its own fields, puts a sign computed by
 * CryptoUtil.buildSignature over the map with SIGN_KEY, and then subscribes the caller's
 * Subscriber to the request Observable, with the work on Schedulers.io() and delivery on the
 * Android main thread. The session id comes either from ConfigAccess.getUserConfig() or from an
 * argument, depending on the method. The three password-bearing calls send a salted MD5 hex
 * digest. getPersonalHomepage is the only one that chains two requests into one result.
 */
package cn.brasatra.app.content.user.api;

import android.text.TextUtils;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.notice.model.NoticeGroupDetail;
import cn.brasatra.app.content.user.model.User;
import cn.brasatra.app.content.user.model.UserOptList;
import cn.brasatra.app.content.user.personalHomepage.HomepageData;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.UploadImageResult;
import cn.brasatra.app.model.user.LoginResult;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.api.UserApi;
import cn.brasatra.app.ui.bean.SocialUserInfo;
import cn.brasatra.app.util.Base64Util;
import cn.brasatra.app.util.CryptoUtil;
import cn.brasatra.app.util.Md5Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserServiceImpl implements UserService {

    // Key used to sign request parameters
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    // Salt appended to the password before hashing
    private static final String PASSWORD_SALT = "YOUR_PASSWORD_SALT";

    private HomepageData homepageInfo;

    @Override
    public void uploadAvatar(File singleFile, Subscriber<ResponseResult<UploadImageResult>> subscriber) {
        // A missing file fails fast: onError is called directly on the caller's thread with a
        // FileNotFoundException naming the path, and no request is made.
        if(singleFile.exists()){
            // 创建 RequestBody，用于封装构建RequestBody
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), singleFile);
            // MultipartBody.Part  和后端约定好Key
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", singleFile.getName(), requestFile);
            // Uses the follow API rather than the shop API used by the account calls, and attaches
            // no signed parameters or sid; the upload runs on the IO scheduler and the subscriber
            // is called on the main thread.
            ApiClient.getInstance().getFollowApi()
                    .uploadImage(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } else {
            subscriber.onError(new FileNotFoundException(singleFile.getPath()));
        }
    }

    @Override
    public void getCurrentUser(Subscriber<ResponseResult<User>> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        // sid is added only when a session is stored, so without a login the request still goes
        // out signed but carries no session.
        if (!TextUtils.isEmpty(ConfigAccess.getUserConfig().getSid())) {
            params.put("sid", ConfigAccess.getUserConfig().getSid());
        }
        // sign is put last so that the signature is built from every other parameter already in
        // the map; every method below keeps this same order.
        params.put("sign", CryptoUtil.buildSignature(params, SIGN_KEY));

        ApiClient.getInstance().getShopApi()
                .getUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void updateUserInfo(User user, Subscriber<ResponseResult> subscriber) {
        // Only non-empty fields of user are sent, so this is a partial update: a null or empty
        // field is left out rather than cleared on the server.
        Map<String, String> params = ApiParams.getSignedParams();
        if (!TextUtils.isEmpty(user.sid)) {
            params.put("sid", user.sid);
        }
        if (!TextUtils.isEmpty(user.avatar)) {
            params.put("avatar", user.avatar);
        }
        if (!TextUtils.isEmpty(user.nickname)) {
            params.put("nickname", user.nickname);
        }
        if (!TextUtils.isEmpty(user.gender)) {
            params.put("gender", user.gender);
        }
        if (!TextUtils.isEmpty(user.livingPlace)) {
            // Field names and wire keys differ here: livingPlace goes out as livingplace.
            params.put("livingplace", user.livingPlace);

        }
        if (!TextUtils.isEmpty(user.hometown)) {
            params.put("hometown", user.hometown);
        }
        if (!TextUtils.isEmpty(user.profession)) {
            params.put("profession", user.profession);
        }
        if (!TextUtils.isEmpty(user.stature)) {
            params.put("stature", user.stature);
        }

        if (!TextUtils.isEmpty(user.instruction)) {
            params.put("instruction", user.instruction);
        }

        if (!TextUtils.isEmpty(user.coverUrl)) {
            // coverUrl is sent under the key backgroud.
            params.put("backgroud", user.coverUrl);
        }
        params.put("sign", CryptoUtil.buildSignature(params, SIGN_KEY));

        ApiClient.getInstance().getShopApi()
                .updateUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void checkMobileRegistered(String mobile, Subscriber<ResponseResult> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("mobile", mobile);
        params.put("sign", CryptoUtil.buildSignature(params, SIGN_KEY));

        ApiClient.getInstance().getShopApi()
                .checkMobileExists(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void requestSmsCode(String mobile, String type, Subscriber<ResponseResult> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("mobile", mobile);
        params.put("type", type);

        params.put("sign", CryptoUtil.buildSignature(params, SIGN_KEY));

        ApiClient.getInstance().getShopApi()
                .sendSmsCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void loginByMobile(String mobile, String password, Subscriber<ResponseResult<LoginResult>> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("mobile", mobile);
        // The password goes out as the lowercase hex MD5 of the typed password followed by
        // PASSWORD_SALT. registerByMobile and resetPassword derive it the same way, so all three
        // must change together to keep sending the same value for the same password.
        params.put("password", Md5Util.digestLowerHex(new StringBuilder(password).append(PASSWORD_SALT).toString()));
        params.put("sign", CryptoUtil.buildSignature(params, SIGN_KEY));

        ApiClient.getInstance().getShopApi()
                .loginUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void thirdPartyLogin(SocialUserInfo bean, Subscriber<ResponseResult<LoginResult>> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("platform", bean.platform);
        params.put("user_id", bean.openId);

        // nickname is always present; an empty one is replaced by the fixed text 未知.
        if (!TextUtils.isEmpty(bean.nickname)) {
            params.put("nickname", bean.nickname);
        } else {
            params.put("nickname", "未知");
        }
        // gender and the device id (wid) are put as they are, with no empty check.
        params.put("gender", bean.gender);

        // union_id is the only key here that may be left out, and it is omitted when empty.
        if (!TextUtils.isEmpty(bean.unionId)) {
            params.put("union_id", bean.unionId);
        }

        // avatar is always present and is sent as an empty string when the social profile has
        // none, so the set of keys going into the signature stays the same.
        if (!TextUtils.isEmpty(bean.avatarUrl)) {
            params.put("avatar", bean.avatarUrl);
        } else {
            params.put("avatar", "");
        }
        params.put("wid", bean.deviceId);

        params.put("sign", CryptoUtil.buildSignature(params, SIGN_KEY));

        ApiClient.getInstance().getShopApi()
                .simpleLoginBySocial(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void registerByMobile(String mobile, String password, String code, Subscriber<ResponseResult> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("mobile", mobile);
        params.put("code", code);
        // Same salted digest as loginByMobile, sent together with the code.
        params.put("password", Md5Util.digestLowerHex(new StringBuilder(password).append(PASSWORD_SALT).toString()));
        params.put("sign", CryptoUtil.buildSignature(params, SIGN_KEY));

        ApiClient.getInstance().getShopApi()
                .registerUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void resetPassword(String mobile, String password, String code, Subscriber<ResponseResult> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", Md5Util.digestLowerHex(new StringBuilder(password).append(PASSWORD_SALT).toString()));
        params.put("sign", CryptoUtil.buildSignature(params, SIGN_KEY));

        ApiClient.getInstance().getShopApi()
                .forgotPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void logout(String sid, Subscriber<ResponseResult> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        // The session sent is the stored one from ConfigAccess, added only when non-empty.
        if (!TextUtils.isEmpty(ConfigAccess.getUserConfig().getSid())) {
            params.put("sid", ConfigAccess.getUserConfig().getSid());
        }
        params.put("sign", CryptoUtil.buildSignature(params, SIGN_KEY));

        ApiClient.getInstance().getShopApi()
                .logoutUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void getFavoriteList(String newstId, Subscriber<ResponseResult<UserOptList>> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        // Favorites and likes share one endpoint, getUserOptList, and only type differs ("2" here,
        // "3" in getLikedList). The argument goes out as page, and batch is fixed at 10 items per
        // request. sid is put with no empty check.
        params.put("sid", ConfigAccess.getUserConfig().getSid());
        params.put("type", "2");
        params.put("page", newstId);
        params.put("batch", String.valueOf(10));
        params.put("sign", CryptoUtil.buildSignature(params, SIGN_KEY));

        ApiClient.getInstance().getArticleApi()
                .getUserOptList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void getLikedList(String newstId, Subscriber<ResponseResult<UserOptList>> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sid", ConfigAccess.getUserConfig().getSid());
        params.put("type", "3");
        params.put("page", newstId);
        params.put("batch", String.valueOf(10));
        params.put("sign", CryptoUtil.buildSignature(params, SIGN_KEY));

        ApiClient.getInstance().getArticleApi()
                .getUserOptList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void addBroadcast(String items, Subscriber<ResponseResult> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sid", ConfigAccess.getUserConfig().getSid());
        // type is "1" for both addBroadcast and addShare; only the JSON key that holds the items
        // tells them apart.
        params.put("type", String.valueOf(1));
        // items is spliced in raw, so it must already be comma-separated JSON values: items
        // "11,12" gives {"broadcast":[11,12],"share":[]}.
        String id=String.format("{\"broadcast\":[%s],\"share\":[]}", items);
        // The JSON is Base64-encoded from its bytes in the platform default charset and sent as
        // id.
        params.put("id", Base64Util.encode(id.getBytes()));
        params.put("sign", CryptoUtil.buildSignature(params, SIGN_KEY));

        ApiClient.getInstance().getArticleApi()
                .submitUserOpt(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void addShare(String items, Subscriber<ResponseResult> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sid", ConfigAccess.getUserConfig().getSid());
        params.put("type", String.valueOf(1));
        // Mirror of addBroadcast with the items placed in the share array: "11,12" gives
        // {"broadcast":[],"share":[11,12]}.
        String id=String.format("{\"broadcast\":[],\"share\":[%s]}", items);
        params.put("id", Base64Util.encode(id.getBytes()));
        params.put("sign", CryptoUtil.buildSignature(params, SIGN_KEY));

        ApiClient.getInstance().getArticleApi()
                .submitUserOpt(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void fetchUpdatesSince(String id,int type, Subscriber<ResponseResult> subscriber) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sid", ConfigAccess.getUserConfig().getSid());
        // The id key is sent empty, while the id argument goes out as time and type comes from the
        // caller; the endpoint is the same submitUserOpt used by addBroadcast and addShare.
        params.put("id", "");
        params.put("type", String.valueOf(type));
        params.put("time", id);
        params.put("sign", CryptoUtil.buildSignature(params, SIGN_KEY));

        ApiClient.getInstance().getArticleApi()
                .submitUserOpt(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void getPersonalHomepage(final String sid,Subscriber<HomepageData> subscriber) {
        UserApi userApi = ApiClient.getInstance().getShopApi();
        Map<String, String> userParams = ApiParams.getSignedParams();
        // The first request fetches the current user's info, signed with the stored sid; the
        // second, built below, fetches notice groups for the sid argument.
        if (!TextUtils.isEmpty(ConfigAccess.getUserConfig().getSid())) {
            userParams.put("sid", ConfigAccess.getUserConfig().getSid());
        }
        userParams.put("sign", CryptoUtil.buildSignature(userParams, SIGN_KEY));
        // A new HomepageData is created for each call, declared final so that both anonymous
        // functions can fill it; it is the single value the subscriber finally receives.
        final HomepageData homepageInfo = new HomepageData();

        // The notice request is built inside flatMap, so it starts only after the user response
        // arrives; an error from either request ends the chain at subscriber.onError.
        userApi.getUserInfo(userParams)
                .flatMap(new Func1<ResponseResult<User>, Observable<ResponseResult<ArrayList<NoticeGroupDetail>>>>() {
                    @Override
                    public Observable<ResponseResult<ArrayList<NoticeGroupDetail>>> call(ResponseResult<User> userResponseResult) {
                       // Stores the result of the user response as is, then signs a fresh
                       // parameter map for the notice-group request.
                       homepageInfo.user=userResponseResult.result;
                        Map<String, String> params = ApiParams.getSignedParams();
                        params.put("sid", sid);
                        params.put("sign", CryptoUtil.buildSignature(params, SIGN_KEY));
                        return ApiClient.getInstance().getRecipeApi()
                                .getNoticeGroups(params);
                    }
                }).flatMap(new Func1<ResponseResult<ArrayList<NoticeGroupDetail>>, Observable<HomepageData>>() {
            @Override
            public Observable<HomepageData> call(ResponseResult<ArrayList<NoticeGroupDetail>> response) {
                // cover is set only when the notice response succeeds with at least one group;
                // otherwise it stays unset and the data is emitted with just the user.
                if(response.isSuccess()&&response.result!=null&&response.result.size()>0){
                    ArrayList<NoticeGroupDetail>  list=response.result;
                    int total=0;
                    for (NoticeGroupDetail detail:list){
                        // cover holds the sum of updateNum across all groups as a string: groups
                        // with 2, 0 and 5 give "7".
                        total=total+detail.updateNum;
                    }
                    homepageInfo.cover=String.valueOf(total);
                }
                return Observable.just(homepageInfo);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }
}
