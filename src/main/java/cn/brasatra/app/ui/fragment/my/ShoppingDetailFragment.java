/*
 * Shows a titled image and lets the user share it through ShareUtil to the SHARE_MEDIA.WEIXIN
 * platform as a large image. newInstance packs the title and image URL into the arguments, and
 * onCreate reads them back. onViewCreated both displays the image and, in parallel, fetches it as
 * a Bitmap kept in qrBitmap. The share click builds a SocialShareBean from the title and that
 * bitmap, and shows a toast instead while the bitmap is still loading.
 */
package cn.brasatra.app.ui.fragment.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.ui.bean.SocialShareBean;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.ui.view.TopTitleBarView;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.ShareUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShoppingDetailFragment extends BaseFragment {

    @BindView(R.id.top_bar_title)
    TopTitleBarView mTopTitleBarView;

    @BindView(R.id.img_qr_code)
    ImageView codeImageView;

    private String title;

    private String imageUrl;

    public static final String KEY_TITLE = "title";

    public static final String KEY_IMAGE = "image";

    private Bitmap qrBitmap;

    public static ShoppingDetailFragment newInstance(String title, String imageUrl) {
        ShoppingDetailFragment fragment = new ShoppingDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_IMAGE, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is read without a check, so the fragment must be created through
        // newInstance; a missing key becomes an empty string.
        title = getArguments().getString(KEY_TITLE, "");
        imageUrl = getArguments().getString(KEY_IMAGE, "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopping_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTopTitleBarView.setTitleText(title);
        ImageLoaderUtil.loadImage(getContext(), imageUrl, codeImageView);

        // A second load of the same URL, this time as a Bitmap, keeps the decoded image for
        // sharing; qrBitmap stays null until this load succeeds.
        Glide.with(getContext()).load(imageUrl).asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        qrBitmap = resource;
                    }
                });
    }

    @OnClick(2131558630)
    public void onClick() {
        SocialShareBean bean = new SocialShareBean();
        bean.shareTitle = title;
        bean.platForm = SHARE_MEDIA.WEIXIN;
        bean.isBigImage = true;
        // No share is sent until the bitmap load completes.
        if (qrBitmap == null) {
            Toast.makeText(getContext(), "图片加载中，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        bean.mediaObj = qrBitmap;
        // The host activity must be a BaseActivity, since the cast fails otherwise.
        ShareUtil.buildShareAction((BaseActivity) getActivity(), bean)
                .share();
    }

}
