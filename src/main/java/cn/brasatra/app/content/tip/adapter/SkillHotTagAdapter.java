/*
 * Hot-tag grid built on TagGridAdapter with nothing of its own; setData only forwards the tag
 * strings to setTags.
 */
package cn.brasatra.app.content.tip.adapter;

import android.content.Context;

import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.ui.adapter.TagGridAdapter;

import java.util.ArrayList;

/**
 * 热门标签网格
 */
public class SkillHotTagAdapter extends TagGridAdapter {

    public SkillHotTagAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    public void setData(ArrayList<String> hotTags) {
        setTags(hotTags);
    }
}
