/*
 * Shows the details of one question, whose id comes from the arguments set in newInstance and is
 * read back in onCreate. Once the activity is created it makes a presenter, shows the loading
 * state and subscribes itself as the Observer of loadAskDetail(askId). Each onNext casts the
 * emitted object to ResponseResult<AskDetail> and fills the views through showDetail, while
 * onCompleted and onError both clear the loading state. The related-video button asks the hosting
 * activity to show a RelationVideoFragment for the same id.
 */
package cn.brasatra.app.fragment.ask;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.activity.AskManageActivity;
import cn.brasatra.app.activity.BaseFMActivity;
import cn.brasatra.app.fragment.BaseFragment;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.ask.AskDetail;
import cn.brasatra.app.presenter.AskPresenter;
import cn.brasatra.app.presenter.impl.AskPresenterImpl;
import cn.brasatra.app.util.ImageLoader;
import cn.brasatra.app.util.LogUtil;

import rx.Observer;

/**
 * 问题详细
 */
public class AskDetailFragment extends BaseFragment implements Observer {

    private static final String TAG = LogUtil.makeLogTag(AskDetailFragment.class);

    /**
     * Bundle key shared by newInstance, which writes the id, and onCreate, which reads it back.
     */
    private static final String ARG_ASK_ID = "mAskId";

    private String askId;

    AskPresenter presenter;

    @BindView(R.id.btn_relation_video)
    TextView btnRelationVideo;

    @BindView(R.id.text_read_count)
    TextView textReadCount;

    @BindView(R.id.img_video_picture)
    ImageView imgAskPicture;

    @BindView(R.id.text_left_title)
    TextView textTitle;

    @BindView(R.id.text_relation_count)
    TextView textRelationVideoCount;

    @BindView(R.id.text_description)
    TextView textDescription;

    /**
     * The id goes into the arguments Bundle rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static AskDetailFragment newInstance(String askId) {
        AskDetailFragment fragment = new AskDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ASK_ID, askId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; if the key is absent the id becomes an empty
        // string rather than null.
        askId = getArguments().getString(ARG_ASK_ID, "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ask_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here, just before its first use in the request below.
        presenter = new AskPresenterImpl();
        showLoading();
        // The returned subscription goes into the base-class field, and this fragment receives the
        // onNext, onCompleted and onError callbacks.
        subscription = presenter.loadAskDetail(askId).subscribe(this);
    }


    /**
     * Needs the host to be an AskManageActivity, since the cast fails for any other activity.
     */
    @OnClick(R.id.btn_relation_video)
    public void onClick() {
        ((AskManageActivity)activity).showFragment(RelationVideoFragment.newInstance(askId));
    }

    public void showDetail(AskDetail detail){
        // Makes the picture square with both sides set to the host BaseFMActivity's screen width,
        // so a 1080-pixel-wide screen gives a 1080 by 1080 image.
        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(((BaseFMActivity)getActivity()).screenWidth, ((BaseFMActivity)getActivity()).screenWidth);
        imgAskPicture.setLayoutParams(imgParams);
        ImageLoader.loadImage(getContext(), detail.image, imgAskPicture);
        // The view and flow counts are put into format strings from resources instead of being
        // shown as bare numbers.
        textReadCount.setText(getString(R.string.reade_count,detail.view));
        textTitle.setText(detail.title);
        textRelationVideoCount.setText(getString(R.string.relation_video_count,detail.flow));
        textDescription.setText(detail.content);
    }

    @Override
    public void onCompleted() {
        // The loading state is cleared on both completion and error, so the spinner ends whichever
        // way the request finishes.
        hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object o) {
        // The cast is unchecked because of erasure: only a payload that is not a ResponseResult
        // fails here, with a ClassCastException.
        handleResult((ResponseResult<AskDetail>)o);
    }

    public void handleResult(ResponseResult<AskDetail> bean){
        showDetail(bean.result);
    }
}
