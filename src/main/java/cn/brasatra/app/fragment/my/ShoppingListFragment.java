/*
 * Shows the shopping list layout and loads a picture into its single seafood item view once the
 * view exists. Tapping that item asks the hosting activity to replace the current fragment with a
 * new ShoppingDetailFragment.
 */
package cn.brasatra.app.fragment.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.content.user.AboutMeManageActivity;
import cn.brasatra.app.ui.view.ShoppingPageItemView;

public class ShoppingListFragment extends BaseFragment {

    @BindView(R.id.view_one_seafood)
    ShoppingPageItemView shoppingPageItemView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopping, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated, and the bound item view field must already be set
        // by then, or the call throws a NullPointerException.
        shoppingPageItemView.setDrawableForShopPicture("http://img.example/images/20161210/584bceed355c5.jpg");
    }

    /**
     * The cast works only when baseActivity is an AboutMeManageActivity; any other host throws
     * ClassCastException. Each tap creates a fresh detail fragment.
     */
    @OnClick(R.id.view_one_seafood)
    public void onClick() {
        ((AboutMeManageActivity)baseActivity).replaceFragment(new ShoppingDetailFragment());
    }
}
