/*
 * Shows the shop list. onViewCreated attaches a ShopListAdapter to recyclerShop, then requests the
 * shop index with signed parameters on an io thread and fills the adapter on the main thread. A
 * row tap reaches onClick with the ShopDetail stored as that row's tag, which opens a
 * ShoppingDetailFragment for the item's title and qrcode. A network error shows the base
 * fragment's network notice; an unsuccessful response leaves the list empty.
 */
package cn.brasatra.app.content.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.content.shop.model.ShopDetail;
import cn.brasatra.app.content.user.AboutMeManageActivity;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.ui.adapter.ShopListAdapter;
import cn.brasatra.app.ui.fragment.my.ShoppingDetailFragment;
import cn.brasatra.app.util.CryptoUtil;

import java.util.ArrayList;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * List page with the shopping items of /shop/index. Clicking an item opens ShoppingDetailFragment.
 */
public class ShopFragment extends BaseFragment {

    /**
     * Filled by ShopFragmentUnbinder from R.id.recycler_shop.
     */
    @BindView(R.id.recycler_shop)
    RecyclerView recyclerShop;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopping, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has bound the views, so the list exists and can load
        // the shop items.
        final ShopListAdapter adapter = new ShopListAdapter(getContext(), new SkipListener() {
            @Override
            public void onSkip(View view) {
                // The clicked row view must carry a ShopDetail as its tag, or this cast throws
                // ClassCastException.
                onClick((ShopDetail) view.getTag());
            }
        });
        recyclerShop.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerShop.setAdapter(adapter);
        // The signature is computed over the parameters before "sign" is put in, so it never
        // covers itself; adding it first would change the signed content.
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_KEY"));
        // Stored in the subscription field this fragment inherits from BaseFragment.
        subscription = ApiClient.getInstance().getStoreApi().getShopIndex(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseResult<ArrayList<ShopDetail>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showNetException(getActivity());
                    }

                    @Override
                    public void onNext(ResponseResult<ArrayList<ShopDetail>> result) {
                        if (result.isSuccess()) {
                            // Only a successful response reaches the adapter.
                            adapter.setItems(result.result);
                        }
                    }
                });
    }

    /**
     * The cast throws unless activity is an AboutMeManageActivity.
     */
    public void onClick(ShopDetail shop) {
        ((AboutMeManageActivity)baseActivity).replaceFragment(ShoppingDetailFragment.newInstance(shop.title, shop.qrcode));
    }
}
