/*
 * Shows one hot word in a TextView and reports taps on it to the listener as a skip. bindKeyWord
 * stores the KeyWord itself as the view's tag, so whoever receives onSkip can read the tapped word
 * from the view. HotWordRecyclerViewHolderUnbinder fills textView and routes clicks to
 * onClickedView.
 */
package cn.brasatra.app.content.search.searchMainPage;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.search.model.KeyWord;

public class HotWordRecyclerViewHolder  extends BaseViewHolder{

    @BindView(R.id.text_tag) TextView textView;

    @Override
    public void bindData(Object data) {
        bindKeyWord((KeyWord) data);
    }

    public HotWordRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
        super(context, itemView, listener);
    }

    public void bindKeyWord(KeyWord keyWord){
        textView.setText(keyWord.name);
        // SearchFragment.onSkip reads this tag back as a KeyWord.
        textView.setTag(keyWord);
    }

    @OnClick(R.id.text_tag)
    public void onClickedView(View view){
        // The listener must implement SkipListener, or the cast throws ClassCastException.
        if (listener != null){
            ((SkipListener)listener).onSkip(view);
        }
    }
}
