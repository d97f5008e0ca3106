/*
 * Adds a shopping-card button with a live count badge to the title bar of an API model list
 * fragment. When the view is created, the button is shown or hidden according to the showCard
 * flag. When shown, the fragment registers its listener with the ShopCardManager singleton,
 * requests the current count, and makes the button open the card screen. The listener is removed
 * again in onDestroy.
 */
package cn.brasatra.app.fragment.shopcard;

import android.os.Bundle;
import android.view.View;

import cn.brasatra.app.util.CardIntentFactory;
import cn.brasatra.app.util.CardViewHelper;

import com.brasatra.common.core.internet.ApiModel;
import com.brasatra.sdk.shopcard.ShopCardManager;
import com.brasatra.uikit.fragment.ApiModelListFragment;
import com.brasatra.uikit.widget.TitleBar;

public abstract class ApiModeListShowCardFragment<T extends ApiModel> extends ApiModelListFragment<T> {

    /**
     * Read only in onViewCreated, so setShowCard has to be called before the view is created; by
     * default the card is shown.
     */
    private boolean showCard = true;

    // Refreshes the card badge in the title bar whenever the card count changes
    private ShopCardManager.OnCountChangedListener cardListener = new ShopCardManager.OnCountChangedListener() {
        @Override
        public final void onCountChanged(int i) {
            CardViewHelper.showCount(titleBar.getCardLayout(), titleBar.getCardCountView(), i);
        }
    };

    private TitleBar titleBar;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar = getTitleBar();
        // Without a title bar nothing is registered, so the listener never runs while titleBar is
        // still null.
        if (titleBar != null) {
            titleBar.setCardVisible(showCard);
            if (showCard) {
                ShopCardManager.getInstance().addListener(cardListener);
                ShopCardManager.getInstance().requestCount();

                titleBar.getCardButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        getContext().startActivity(CardIntentFactory.createIntent(getContext()));
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cardListener != null) {
            ShopCardManager.getInstance().removeListener(cardListener);
        }
    }

    public final void setShowCard(boolean showCard) {
        this.showCard = showCard;
    }
}
