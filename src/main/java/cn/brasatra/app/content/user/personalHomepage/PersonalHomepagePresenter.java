/*
 * Drives the personal homepage screen: loads the current user, the homepage data and the unread
 * notice count, and uploads a new cover image, passing each result to the view. Each public method
 * starts one asynchronous call with an RxJava Subscriber whose onNext hands the response to a
 * private handler, which usually checks isSuccess before touching the view; errors are only
 * logged. The two list loads also end the view's refresh indicator on completion or error. A cover
 * upload chains a second call: once it completes, the user built from the stored user config is
 * sent to updateUserInfo.
 */
package cn.brasatra.app.content.user.personalHomepage;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.notice.api.NoticeRepository;
import cn.brasatra.app.content.notice.api.NoticeRepositoryImpl;
import cn.brasatra.app.content.notice.model.NoticeGroupDetail;
import cn.brasatra.app.content.user.api.UserService;
import cn.brasatra.app.content.user.api.UserServiceImpl;
import cn.brasatra.app.content.user.model.User;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.UploadImageResult;
import cn.brasatra.app.util.LogUtil;

import java.io.File;
import java.util.ArrayList;

import rx.Subscriber;

public class PersonalHomepagePresenter implements PersonalHomepageContract.Presenter {

    private static final String TAG = LogUtil.tagFor(PersonalHomepagePresenter.class);

    private String imagePath;

    private final PersonalHomepageContract.View view;

    /**
     * Both data sources are created in the constructor, so each presenter has its own instances
     * and needs only the view to be built.
     */
    private final UserService userRepository;
    private final NoticeRepository noticeRepository;

    public PersonalHomepagePresenter(PersonalHomepageContract.View view) {
        this.view = view;
        userRepository = new UserServiceImpl();
        noticeRepository = new NoticeRepositoryImpl();
    }

    @Override
    public void updateCover(String uri) {
        imagePath = uri;
    }

    @Override
    public void uploadCover(File file) {
        // On success the returned image becomes the stored cover and is shown as the cover. When
        // the call completes, the stored user is sent back through updateUserInfo.
        userRepository.uploadAvatar(file, new Subscriber<ResponseResult<UploadImageResult>>() {

            @Override
            public void onCompleted() {
                // In RxJava onCompleted follows any onNext and is not called after onError, so the
                // user rebuilt here already carries the cover stored by handleUploadResult, and a
                // failed upload saves nothing.
                saveUserInfo(ConfigAccess.getUserConfig().buildUser());
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method uploadImage :" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult<UploadImageResult> uploadImageResultResponseResult) {
                handleUploadResult(uploadImageResultResponseResult);
            }
        });
    }

    @Override
    public void loadCurrentUser() {
        userRepository.getCurrentUser(new Subscriber<ResponseResult<User>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method getUserInfo():" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult<User> userResponseResult) {
                handleUser(userResponseResult);
            }
        });
    }

    @Override
    public void loadUserInfo() {
        // The session id is read from the user config at call time, so a load uses whatever
        // session is current when it starts.
        userRepository.getPersonalHomepage(ConfigAccess.getUserConfig().getSid()
                , new Subscriber<HomepageData>() {
                    @Override
                    public void onCompleted() {
                        // Only one terminal event arrives, so turning refreshing off in both
                        // onCompleted and onError stops the indicator exactly once per load.
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error(TAG, "Method loadUerCenterBean():" + e.getLocalizedMessage());
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onNext(HomepageData response) {
                        handleHomepage(response);
                    }
                });
    }

    @Override
    public void loadUnreadCount() {
        noticeRepository.loadNoticeGroups(ConfigAccess.getUserConfig().getSid(), new Subscriber<ResponseResult<ArrayList<NoticeGroupDetail>>>() {
            @Override
            public void onCompleted() {
                view.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method getUserMessage()" + e.getLocalizedMessage());
                view.setRefreshing(false);
            }

            @Override
            public void onNext(ResponseResult<ArrayList<NoticeGroupDetail>> responseResult) {
                handleUnreadCount(responseResult);
            }
        });
    }

    private void handleUser(ResponseResult<User> result) {
        if (result.isSuccess()) {
            // A response that is not successful is dropped, so the view keeps whatever user it
            // showed before.
            view.showUser(result.result);
        }
    }

    private void handleUploadResult(ResponseResult<UploadImageResult> response) {
        if (response.isSuccess()) {
            // The cover is stored before it is displayed, so later reads of the user config see
            // the new image.
            ConfigAccess.getUserConfig().setCover(response.result.image);
            view.showCover(response.result.image);
        }
    }

    private void handleHomepage(HomepageData response) {
        // HomepageData is passed on without a success check because it is not wrapped in a
        // ResponseResult.
        view.showHomepage(response);
    }

    private void handleUnreadCount(ResponseResult<ArrayList<NoticeGroupDetail>> result) {
        // The guard keeps a failed, null or empty result from touching the view, which then keeps
        // its previous count.
        if (result.isSuccess() && result.result != null && result.result.size() > 0) {
            int totalUnread = 0;
            // The counts of all groups are summed; groups with updateNum 3, 0 and 5 give 8, shown
            // as the text "8".
            for (NoticeGroupDetail detail : result.result) {
                totalUnread += detail.updateNum;
            }
            view.showUnreadCount(String.valueOf(totalUnread));
        }
    }

    private void saveUserInfo(User user) {
        // The response is handed to handleSave; a failure of the call itself is only logged.
        userRepository.updateUserInfo(user, new Subscriber<ResponseResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method saveUserInfo:" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult responseResult) {
                handleSave(responseResult);
            }
        });
    }

    private void handleSave(ResponseResult result) {
        if (result.isSuccess()) {

        }
    }
}
