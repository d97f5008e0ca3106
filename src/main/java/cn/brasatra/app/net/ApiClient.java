/*
 * Creates one lazily built Retrofit instance on first use and hands out service interfaces grouped
 * by feature. The constructor configures Jackson for response parsing and the RxJava adapter so
 * the interfaces return Observables. Every getter calls retrofit.create on that single Retrofit,
 * so all APIs share the same base URL, OkHttp client and converter. Callers such as the presenters
 * fetch a getter's interface on each request.
 */
package cn.brasatra.app.net;

import cn.brasatra.app.api.AskApi;
import cn.brasatra.app.api.BroadcastApi;
import cn.brasatra.app.api.DeviceApi;
import cn.brasatra.app.api.DiscoverApi;
import cn.brasatra.app.api.FavouriteApi;
import cn.brasatra.app.api.ImageUploadApi;
import cn.brasatra.app.api.LeaveMessageApi;
import cn.brasatra.app.api.NoticeApi;
import cn.brasatra.app.api.PreferenceApi;
import cn.brasatra.app.api.RecommendApi;
import cn.brasatra.app.api.RecipeApi;
import cn.brasatra.app.api.RecommendListApi;
import cn.brasatra.app.api.SelfApi;
import cn.brasatra.app.api.ShareApi;
import cn.brasatra.app.api.ShopApi;
import cn.brasatra.app.api.SuggestionApi;
import cn.brasatra.app.api.TagApi;
import cn.brasatra.app.api.TopicApi;
import cn.brasatra.app.api.UserApi;
import cn.brasatra.app.api.UserOptApi;
import cn.brasatra.app.api.VideoApi;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * 网络请求入口：按接口分组发放 Retrofit 接口
 */
public class ApiClient {

    /**
     * 服务器地址；第一次使用时按它建立 Retrofit
     */
    public static String BASE_URL = "http://localhost:8080/";

    /**
     * Built on the first getInstance call and kept for the life of the process.
     */
    private static ApiClient instance;

    /**
     * Built once in the constructor from BASE_URL. Assigning BASE_URL after that has no effect on
     * requests.
     */
    private Retrofit retrofit;

    private ApiClient() {
        // 与 util/JsonUtil 相同：忽略未知字段
        ObjectMapper mapper = new ObjectMapper();
        // An empty JSON string given for an object-typed field is read as null instead of failing.
        mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Retrofit requires the base URL to end with a slash for relative endpoint paths to
        // resolve. The RxJava call adapter is what lets the service methods return Observables.
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(new OkHttpClient())
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * synchronized so that two threads making the first call at once still build only one client.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * 用户：登录、注册、资料
     */
    public UserApi getShopApi() {
        return retrofit.create(UserApi.class);
    }

    /**
     * 设备注册与激活（版本信息）
     */
    public DeviceApi getVideoApi() {
        return retrofit.create(DeviceApi.class);
    }

    /**
     * 视频
     */
    public VideoApi getTopicApi() {
        return retrofit.create(VideoApi.class);
    }

    /**
     * 首页技巧、发现
     */
    public DiscoverApi getHomeApi() {
        return retrofit.create(DiscoverApi.class);
    }

    /**
     * 首页推荐列表
     */
    public RecommendListApi getUploadApi() {
        return retrofit.create(RecommendListApi.class);
    }

    /**
     * 专题内容、广告上报
     */
    public RecommendApi getAccountApi() {
        return retrofit.create(RecommendApi.class);
    }

    /**
     * 收藏
     */
    public FavouriteApi getCommentApi() {
        // Returns FavouriteApi. ContentServiceImpl and FavoritePresenterImpl use it for favorite
        // lists and for cancelling a favorite.
        return retrofit.create(FavouriteApi.class);
    }

    /**
     * 用户浏览、收藏记录
     */
    public UserOptApi getArticleApi() {
        return retrofit.create(UserOptApi.class);
    }

    /**
     * 消息
     */
    public NoticeApi getRecipeApi() {
        return retrofit.create(NoticeApi.class);
    }

    /**
     * 问答
     */
    public AskApi getSearchApi() {
        // Returns AskApi. AskPresenterImpl calls getSkillAskList on it.
        return retrofit.create(AskApi.class);
    }

    /**
     * 标签搜索
     */
    public TagApi getCollectApi() {
        return retrofit.create(TagApi.class);
    }

    /**
     * 留言
     */
    public LeaveMessageApi getUserApi() {
        return retrofit.create(LeaveMessageApi.class);
    }

    /**
     * 口味标签
     */
    public SelfApi getProductApi() {
        return retrofit.create(SelfApi.class);
    }

    /**
     * 图片上传
     */
    public ImageUploadApi getFollowApi() {
        return retrofit.create(ImageUploadApi.class);
    }

    /**
     * 播放记录
     */
    public BroadcastApi getFeedApi() {
        // Returns BroadcastApi. ContentServiceImpl reads play history through its
        // getBroadcastList.
        return retrofit.create(BroadcastApi.class);
    }

    /**
     * 分享记录
     */
    public ShareApi getShareApi() {
        return retrofit.create(ShareApi.class);
    }

    /**
     * 商城
     */
    public ShopApi getStoreApi() {
        return retrofit.create(ShopApi.class);
    }

    /**
     * 意见反馈
     */
    public SuggestionApi getSuggestionApi() {
        // Returns SuggestionApi, which SuggestionDataSource uses for both feedback calls.
        return retrofit.create(SuggestionApi.class);
    }

    /**
     * 食谱
     */
    public RecipeApi getRecipeDetailApi() {
        return retrofit.create(RecipeApi.class);
    }

    /**
     * 专题分类
     */
    public TopicApi getTopicCategoryApi() {
        return retrofit.create(TopicApi.class);
    }

    /**
     * 偏好问卷
     */
    public PreferenceApi getPreferenceApi() {
        return retrofit.create(PreferenceApi.class);
    }
}
