/*
 * Flattens a list of discover groups into one row list for a RecyclerView and binds each row to a
 * matching view holder. setData and appendData run buildItems, which turns each recognised
 * DiscoverDetail with a non-empty list into an optional header row, body rows, an optional footer
 * row and a divider, storing the view type in each PageBean's page field. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all read that field. playingPosition marks the one
 * video-ad row allowed to play; selectVideo moves it and removeAdvertisement keeps it in step when
 * rows go. Holders tag their clickable views with the bound model and forward taps to the shared
 * listener, cast to SkipListener or AdActionListener.
 */
package cn.brasatra.app.content.home.discover;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.SessionState;
import cn.brasatra.app.base.adapter.BaseRecyclerAdapter;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.ask.model.AskDetail;
import cn.brasatra.app.content.home.discover.item.DiscoverItem;
import cn.brasatra.app.content.home.discover.item.DiscoverState;
import cn.brasatra.app.content.home.discover.item.PositionLabel;
import cn.brasatra.app.content.home.discover.model.DiscoverAdvertisement;
import cn.brasatra.app.content.home.discover.model.DiscoverDetail;
import cn.brasatra.app.content.home.discover.model.TopicDetail;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.ui.bean.PageBean;
import cn.brasatra.app.ui.view.FixedScaleImageView;
import cn.brasatra.app.ui.widget.DiscoverCardVideoView;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.ScreenUtil;
import cn.brasatra.app.util.TimeUtils;

import java.util.ArrayList;

public class DiscoverAdapter extends BaseRecyclerAdapter {
	/**
	 * One PageBean per adapter position: page holds the row's view type and data its model, so an
	 * index here is the same as a RecyclerView position.
	 */
	private ArrayList<PageBean> items = new ArrayList<>();
	/**
	 * 顶部
	 */
	public static final int TYPE_GROUP_HEADER = 1;
	/**
	 * 底部
	 */
	public static final int TYPE_GROUP_FOOTER = 2;
	/**
	 * 问答
	 */
	public static final int TYPE_ASK_DETAIL = 4;
	/**
	 * 图片item
	 */
	public static final int TYPE_AD = 5;
	/**
	 * 视频-item
	 */
	public static final int TYPE_VIDEO_AD = 6;
	/**
	 * expand-item
	 */
	public static final int TYPE_EXPAND_AD = 7;
	/**
	 * 问答卡片
	 */
	public static final int TYPE_ASK_CARD = 10;
	/**
	 * 话题卡片标题
	 */
	public static final int TYPE_TOPIC_HEADER = 11;
	/**
	 * 话题卡片内容
	 */
	public static final int TYPE_TOPIC_CONTENT = 12;

	/**
	 * Separator row with no model; buildItems appends one after every group it emits.
	 */
	public static final int TYPE_DIVIDER = 13;

	/**
	 * The context and listener go to BaseRecyclerAdapter, which supplies the inflater and the
	 * viewHolder listener field used in onCreateViewHolder.
	 */
	public DiscoverAdapter(Context context, ViewHolderListener listener) {
		super(context, listener);
	}

	/**
	 * Replaces every row; playingPosition is cleared first because an index into the old list
	 * means nothing in the new one.
	 */
	public void setData(ArrayList<DiscoverDetail> items) {
		this.playingPosition = -1;
		this.items.clear();
		this.items.addAll(buildItems(items));
		notifyDataSetChanged();
	}

	/**
	 * Adds rows after the existing ones; playingPosition is kept because earlier rows keep their
	 * indices.
	 */
	public void appendData(ArrayList<DiscoverDetail> items) {
		this.items.addAll(buildItems(items));
		notifyDataSetChanged();
	}

	/**
	 * Removes the first advertisement row whose aid matches, together with the header above it
	 * when its selected flag is set and the footer below it when its expanded flag is set, as
	 * recorded by buildItems.
	 */
	public void removeAdvertisement(String aid) {
		PageBean needDeletedBean = null;
		int needDeletedBeanPosition = -1;
		int size = items.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				PageBean bean = items.get(i);
				// Image, video and expand ads are all stored as DiscoverState rows;
				// TextUtils.equals lets a null aid match only an ad whose aid is also null.
				if (bean instanceof DiscoverState && TextUtils.equals(aid, ((DiscoverAdvertisement) bean.data).aid)) {
					needDeletedBean = bean;
					needDeletedBeanPosition = i;
					break;
				}
			}
		}
		if (needDeletedBean != null && needDeletedBeanPosition >= 0) {
			// playingPosition moves up by the rows removed above it, or clears if the ad goes
			if (playingPosition == needDeletedBeanPosition) {
				playingPosition = -1;
			} else if (playingPosition > needDeletedBeanPosition) {
				// Example: header at 4, ad at 5, footer at 6 and a playing row at 9 gives 9 - 1 -
				// 1 - 1 = 6.
				playingPosition -= 1 + (((DiscoverState) needDeletedBean).expanded ? 1 : 0)
						+ (((DiscoverState) needDeletedBean).selected && needDeletedBeanPosition > 0 ? 1 : 0);
			}
			// the footer follows the advertisement, the header precedes it
			if (((DiscoverState) needDeletedBean).expanded) {
				// Removing the footer first, then the ad, then the header keeps every index valid,
				// because no row above a removal point has shifted before it is used.
				items.remove(needDeletedBeanPosition + 1);
				notifyItemRangeRemoved(needDeletedBeanPosition + 1, 1);
			}
			items.remove(needDeletedBeanPosition);
			notifyItemRangeRemoved(needDeletedBeanPosition, 1);
			// The position > 0 check keeps the header lookup from reaching index -1 when the ad is
			// the first row.
			if (((DiscoverState) needDeletedBean).selected && needDeletedBeanPosition > 0) {
				items.remove(needDeletedBeanPosition - 1);
				notifyItemRangeRemoved(needDeletedBeanPosition - 1, 1);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseViewHolder viewHolder = null;
		switch (viewType) {
			case TYPE_GROUP_HEADER:
				viewHolder = new TipGroupHeaderViewHolder(inflater.inflate(R.layout.list_item_tip_group_header, parent, false), this.viewHolder);
				break;
			case TYPE_GROUP_FOOTER:
				viewHolder = new TipGroupFooterViewHolder(inflater.inflate(R.layout.list_item_tip_group_footer, parent, false), this.viewHolder);
				break;
			case TYPE_ASK_DETAIL:
				viewHolder = new AskDetailRecyclerViewHolder(inflater.inflate(R.layout.list_item_tip_ask_detail, parent, false), this.viewHolder);
				break;
			case TYPE_AD:
				viewHolder = new TipGroupAdViewHolder(inflater.inflate(R.layout.list_item_tip_group_ad, parent, false), this.viewHolder);
				break;
			case TYPE_VIDEO_AD:
				viewHolder = new TipGroupVideoViewHolder(inflater.inflate(R.layout.list_item_tip_group_video, parent, false), this.viewHolder);
				break;
			case TYPE_EXPAND_AD:
				viewHolder = new TipGroupExpandViewHolder(inflater.inflate(R.layout.list_item_tip_group_expand, parent, false), this.viewHolder);
				break;
			case TYPE_ASK_CARD:
				viewHolder = new AskDetailCardViewHolder(inflater.inflate(R.layout.list_item_discover_ask_detail, parent, false), this.viewHolder);
				break;
			case TYPE_TOPIC_HEADER:
				viewHolder = new TopicHeaderCardViewHolder(inflater.inflate(R.layout.list_item_discover_topic_header, parent, false), this.viewHolder);
				break;
			case TYPE_TOPIC_CONTENT:
				viewHolder = new TopicContentCardViewHolder(inflater.inflate(R.layout.list_item_discover_topic_content, parent, false), this.viewHolder);
				break;
			case TYPE_DIVIDER:
				viewHolder = new DivisionViewHolder(inflater.inflate(R.layout.list_item_discover_division, parent, false), this.viewHolder);
				break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		PageBean bean = items.get(position);
		// A row is bound only when both its page and the holder class match, so a mismatch binds
		// nothing; divider rows have no branch and stay as inflated. The video-ad branch passes
		// the whole DiscoverState, not its data, because the holder needs its visible flag.
		if (bean.page == TYPE_GROUP_HEADER && holder instanceof TipGroupHeaderViewHolder) {
			((TipGroupHeaderViewHolder) holder).bindHeader((PositionLabel) bean.data);
		} else if (bean.page == TYPE_GROUP_FOOTER && holder instanceof TipGroupFooterViewHolder) {
			((TipGroupFooterViewHolder) holder).bindFooter((DiscoverItem) bean.data);
		} else if (bean.page == TYPE_ASK_DETAIL && holder instanceof AskDetailRecyclerViewHolder) {
			((AskDetailRecyclerViewHolder) holder).bind((AskDetail) bean.data);
		} else if (bean.page == TYPE_AD && holder instanceof TipGroupAdViewHolder) {
			((TipGroupAdViewHolder) holder).bindAdvertisement((DiscoverAdvertisement) bean.data);
		} else if (bean.page == TYPE_VIDEO_AD && holder instanceof TipGroupVideoViewHolder) {
			((TipGroupVideoViewHolder) holder).bindVideoItem((DiscoverState) bean);
		} else if (bean.page == TYPE_EXPAND_AD && holder instanceof TipGroupExpandViewHolder) {
			((TipGroupExpandViewHolder) holder).bindAdvertisement((DiscoverAdvertisement) bean.data);
		} else if (bean.page == TYPE_ASK_CARD && holder instanceof AskDetailCardViewHolder) {
			((AskDetailCardViewHolder) holder).bindAskDetail((AskDetail) bean.data);
		} else if (bean.page == TYPE_TOPIC_HEADER && holder instanceof TopicHeaderCardViewHolder) {
			((TopicHeaderCardViewHolder) holder).bindTopic((TopicDetail) bean.data);
		} else if (bean.page == TYPE_TOPIC_CONTENT && holder instanceof TopicContentCardViewHolder) {
			((TopicContentCardViewHolder) holder).bindVideo((VideoDetail) bean.data);
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// A position past the end yields -1, which equals no TYPE_ constant.
		return position < items.size() ? items.get(position).page : -1;
	}

	/**
	 * Index of the video-ad row currently marked visible, or -1 when none; setData resets it and
	 * removeAdvertisement shifts or clears it.
	 */
	private int playingPosition = -1;

	/**
	 * Makes the video ad at position the only playable one: the previous row is marked invisible
	 * and rebound, which stops its player in bindVideoItem, then the new row is marked visible and
	 * rebound so it receives its video path. Rows that are not video ads are ignored, and choosing
	 * the current row again rebinds it twice, ending visible.
	 */
	public void selectVideo(int position) {
		PageBean bean = items.get(position);
		if (bean instanceof DiscoverState) {
			DiscoverState poster = (DiscoverState) bean;
			if (poster.page == TYPE_VIDEO_AD) {
				if (playingPosition != -1) {
					// The stored index is cast to DiscoverState, so it has to still point at a
					// video-ad row.
					PageBean playingBean = items.get(playingPosition);
					DiscoverState playingPosterState = (DiscoverState) playingBean;
					playingPosterState.visible = false;
					items.set(playingPosition, playingPosterState);
					notifyItemChanged(playingPosition);
				}
				playingPosition = position;
				poster.visible = true;
				items.set(position, poster);
				notifyItemChanged(position);
			}
		}
	}

	/**
	 * Builds rows for types 3 (ask list), 4 (advertisement), 1 (ask card) and 2 (topic): a header
	 * if isShowTitle(), body rows, a footer if isAction(), then a divider. Other types and null or
	 * empty lists add nothing, and a null or empty input returns an empty list. Example: a type 3
	 * group with five asks, a title and an action gives header, two ask rows, footer and divider,
	 * five rows in all.
	 */
	private ArrayList<PageBean> buildItems(ArrayList<DiscoverDetail> discoverItemList) {
		ArrayList<PageBean> items = new ArrayList<>();
		if (discoverItemList != null && discoverItemList.size() > 0) {
			int size = discoverItemList.size();
			for (int i = 0; i < size; i++) {
				DiscoverDetail discoverDetail = discoverItemList.get(i);
				// Types arrive as strings compared with TextUtils.equals, so a null type falls
				// through every branch and adds no rows.
				if (TextUtils.equals("3", discoverDetail.type)) {
					//3问答
					if (discoverDetail.list != null && discoverDetail.list.size() > 0) {
						if (discoverDetail.isShowTitle()) {
							PageBean headerBean = new PageBean();
							headerBean.page = TYPE_GROUP_HEADER;
							headerBean.data = new PositionLabel(R.drawable.icon_tip_ask, discoverDetail.title);
							items.add(headerBean);
						}
						// At most two asks per group become rows: five in the list gives 2, one
						// gives 1.
						int loadLength = discoverDetail.list.size() > 2 ? 2 : discoverDetail.list.size();
						for (int j = 0; j < loadLength; j++) {
							PageBean askDetailBean = new PageBean();
							// Only the first ask row of each group has loading set.
							if (j == 0) {
								askDetailBean.loading = true;
							}
							askDetailBean.page = TYPE_ASK_DETAIL;
							askDetailBean.data = (AskDetail) discoverDetail.list.get(j);
							items.add(askDetailBean);
						}
						if (discoverDetail.isAction()) {
							PageBean footItem = new PageBean();
							footItem.page = TYPE_GROUP_FOOTER;
							// The DiscoverItem's second argument is the group's type number, here
							// 3; the other groups pass 4, 1 and 2.
							footItem.data = new DiscoverItem(R.drawable.all, 3);
							items.add(footItem);
						}
						PageBean pageBean = new PageBean();
						pageBean.page = TYPE_DIVIDER;
						items.add(pageBean);
					}
				} else if (TextUtils.equals("4", discoverDetail.type)) {
					//4广告
					if (discoverDetail.list != null && discoverDetail.list.size() > 0) {
						if (discoverDetail.isShowTitle()) {
							PageBean headerBean = new PageBean();
							headerBean.page = TYPE_GROUP_HEADER;
							headerBean.data = new PositionLabel(R.drawable.icon_tip_expand, discoverDetail.title);
							items.add(headerBean);
						}
						// selected and expanded copy isShowTitle and isAction, which is how
						// removeAdvertisement later knows a header sits just above this row and a
						// footer just below it.
						DiscoverState discoverState = new DiscoverState();
						discoverState.selected = discoverDetail.isShowTitle();
						discoverState.expanded = discoverDetail.isAction();
						// An advertisement group shows only the first entry of its list.
						DiscoverAdvertisement advertisement = (DiscoverAdvertisement) discoverDetail.list.get(0);
						discoverState.data = advertisement;
						// Ad type 2 becomes an image row, 1 a video row and 3 an expand row.
						if (TextUtils.equals(advertisement.type, "2")) {
							discoverState.page = TYPE_AD;
						} else if (TextUtils.equals(advertisement.type, "1")) {
							discoverState.page = TYPE_VIDEO_AD;
						} else if (TextUtils.equals(advertisement.type, "3")) {
							discoverState.page = TYPE_EXPAND_AD;
						} else {
							// An unknown ad type adds no rows; drop the header added above.
							if (discoverDetail.isShowTitle()) {
								items.remove(items.size() - 1);
							}
							continue;
						}
						items.add(discoverState);
						if (discoverDetail.isAction()) {
							// The ad's link is copied into the footer item, which the footer
							// holder then tags onto its root view.
							PageBean footBean = new PageBean();
							footBean.page = TYPE_GROUP_FOOTER;
							footBean.data = new DiscoverItem(R.drawable.all, 4);
							((DiscoverItem) footBean.data).link = advertisement.link;
							items.add(footBean);
						}
						PageBean pageBean = new PageBean();
						pageBean.page = TYPE_DIVIDER;
						items.add(pageBean);
					}
				} else if (TextUtils.equals("1", discoverDetail.type)) {
					//1问卡
					if (discoverDetail.list != null && discoverDetail.list.size() > 0) {
						if (discoverDetail.isShowTitle()) {
							PageBean headerBean = new PageBean();
							headerBean.page = TYPE_GROUP_HEADER;
							headerBean.data = new PositionLabel(R.drawable.icon_tip_expand, discoverDetail.title);
							items.add(headerBean);
						}
						PageBean askBean = new PageBean();
						askBean.page = TYPE_ASK_CARD;
						// Only the first ask of a type 1 group becomes a card, and its id and
						// title are copied into the footer item.
						askBean.data = (AskDetail) discoverDetail.list.get(0);
						items.add(askBean);
						if (discoverDetail.isAction()) {
							PageBean footBean = new PageBean();
							footBean.page = TYPE_GROUP_FOOTER;
							footBean.data = new DiscoverItem(R.drawable.all, 1);
							((DiscoverItem) footBean.data).id = ((AskDetail) askBean.data).id;
							((DiscoverItem) footBean.data).title = ((AskDetail) askBean.data).title;
							items.add(footBean);
						}
						PageBean pageBean = new PageBean();
						pageBean.page = TYPE_DIVIDER;
						items.add(pageBean);
					}
				} else if (TextUtils.equals("2", discoverDetail.type)) {
					//2话题
					if (discoverDetail.list != null && discoverDetail.list.size() > 0) {
						if (discoverDetail.isShowTitle()) {
							PageBean headerBean = new PageBean();
							headerBean.page = TYPE_GROUP_HEADER;
							headerBean.data = new PositionLabel(R.drawable.icon_tip_expand, discoverDetail.title);
							items.add(headerBean);
						}
						// The first list entry supplies the topic header row; up to two of its
						// videos follow as content rows.
						TopicDetail topicDetail = ((TopicDetail) discoverDetail.list.get(0));
						PageBean topicBean = new PageBean();
						topicBean.page = TYPE_TOPIC_HEADER;
						topicBean.data = topicDetail;
						items.add(topicBean);
						int videoSize = topicDetail.video.size();
						int loadLength = videoSize > 2 ? 2 : videoSize;
						for (int j = 0; j < loadLength; j++) {
							PageBean videoBean = new PageBean();
							videoBean.page = TYPE_TOPIC_CONTENT;
							videoBean.data = topicDetail.video.get(j);
							items.add(videoBean);
						}
						if (discoverDetail.isAction()) {
							PageBean footBean = new PageBean();
							footBean.page = TYPE_GROUP_FOOTER;
							footBean.data = new DiscoverItem(R.drawable.all, 2);
							((DiscoverItem) footBean.data).id = topicDetail.id;
							((DiscoverItem) footBean.data).title = topicDetail.title;
							items.add(footBean);
						}
						PageBean pageBean = new PageBean();
						pageBean.page = TYPE_DIVIDER;
						items.add(pageBean);
					}
				}
			}
		}
		return items;
	}


	/**
	 * Image advertisement row with a more button that opens a popup menu for an ad action.
	 */
	public static class TipGroupAdViewHolder extends BaseViewHolder {
		@BindView(R.id.root_view)
		FrameLayout rootView;
		@BindView(R.id.img_ad_picture)
		FixedScaleImageView adPicImageView;
		@BindView(R.id.text_ad_prompt)
		TextView adPromptTextView;
		@BindView(R.id.text_ad_action_more)
		TextView adActionMoreTextView;
		/**
		 * Created on the first tap of the more button and reused for later taps on this holder.
		 */
		private PopupWindow moreMenu;

		public TipGroupAdViewHolder(View itemView, ViewHolderListener listener) {
			super(itemView, listener);
		}

		@Override
		public void bindData(Object item) {
			DiscoverAdvertisement advertisement = ((DiscoverAdvertisement) item);
			bindAdvertisement(advertisement);
		}

		public void bindAdvertisement(final DiscoverAdvertisement advertisement) {
			ImageLoaderUtil.loadImage(advertisement.img, adPicImageView);
			// Visibility is set on both paths so a recycled holder never keeps the previous ad's
			// prompt state.
			if (advertisement.isOuterAd()) {
				adPromptTextView.setVisibility(View.VISIBLE);
			} else {
				adPromptTextView.setVisibility(View.GONE);
			}
			// Both clickable views carry the ad in their tag, so click handlers read whichever ad
			// is bound at the moment of the tap.
			adActionMoreTextView.setTag(advertisement);
			rootView.setTag(advertisement);
		}

		/**
		 * A root tap goes to SkipListener.onSkip; the menu action casts the listener to
		 * AdActionListener, which extends SkipListener, so a listener implementing it covers both
		 * cases.
		 */
		@OnClick({R.id.root_view, R.id.text_ad_action_more})
		public void onClickedView(final View view) {
			switch (view.getId()) {
				case R.id.root_view:
					if (listener != null)
						((SkipListener) listener).onSkip(view);
					break;
				case R.id.text_ad_action_more:
					if (moreMenu == null) {
						View contentView = LayoutInflater.from(context).inflate(R.layout.layout_topic_no_interest_ad, null);
						// The last argument makes the popup focusable; together with the
						// background drawable and outside-touchable flag set next, a touch outside
						// closes it.
						moreMenu = new PopupWindow(contentView,
								ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
						moreMenu.setBackgroundDrawable(new BitmapDrawable());
						moreMenu.setOutsideTouchable(true);
						contentView.findViewById(R.id.text_ad_action).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								moreMenu.dismiss();
								// view is the more button and its tag is read at tap time, so even
								// after the holder is rebound the action reports the current ad.
								v.setTag(view.getTag());
								if (listener != null)
									((AdActionListener) listener).onAdAction(v);
							}
						});
					}
					// Shows the popup below the button, pulled up by the dimen4 size in pixels.
					int offY = context.getResources().getDimensionPixelSize(R.dimen.dimen4);
					moreMenu.showAsDropDown(view, 0, -offY);
					break;
			}
		}

		public interface AdActionListener extends SkipListener {
			void onAdAction(View view);
		}
	}

	/**
	 * Video advertisement row that plays only while its DiscoverState is visible, a flag driven by
	 * selectVideo.
	 */
	public static class TipGroupVideoViewHolder extends BaseViewHolder {
		@BindView(R.id.widget_discover_video_view)
		DiscoverCardVideoView discoverCardVideoView;

		public TipGroupVideoViewHolder(View itemView, ViewHolderListener listener) {
			super(itemView, listener);
			// Sizes the item to the screen width at 16:9, e.g. 1080 px wide gives (int) 607.5 =
			// 607 px high; inflating with a parent in onCreateViewHolder is what gives itemView
			// these layout params.
			ViewGroup.LayoutParams params = itemView.getLayoutParams();
			params.width = ScreenUtil.getScreenWidth();
			params.height = (int) (params.width * 9f / 16f);
			// Play taps release the player; container taps record the player's current position in
			// the SessionState singleton and then forward to onSkip.
			discoverCardVideoView.setDiscoverCardVideoViewListener(new DiscoverCardVideoView.DiscoverCardVideoViewListener() {
				@Override
				public void onPlayClicked(View view) {
					discoverCardVideoView.release();
				}

				@Override
				public void onContainerClicked(View view) {
					SessionState.getInstance().setState(discoverCardVideoView.getCurrentPosition());
					if (listener != null)
						((SkipListener) listener).onSkip(view);
				}
			});
		}

		@Override
		public void bindData(Object item) {
			bindVideoItem((DiscoverState) item);
		}

		/**
		 * A visible row gets its video path and the surface listener, so playback can attach once
		 * the texture exists; an invisible row is stopped and detached, which is how selectVideo
		 * halts the previously playing row. The cover image and the container tag are set in both
		 * cases.
		 */
		public void bindVideoItem(final DiscoverState state) {
			if (state.visible) {
				discoverCardVideoView.setVideoPath(((DiscoverAdvertisement) state.data).playLink);
				discoverCardVideoView.setSurfaceTextureListener(surfaceListener);
			} else {
				discoverCardVideoView.stop();
				discoverCardVideoView.setSurfaceTextureListener(null);
				discoverCardVideoView.setConvertView(false);
			}
			discoverCardVideoView.getVideoContainer().setTag(state.data);
			discoverCardVideoView.loadCover(((DiscoverAdvertisement) state.data).img);
		}

		/**
		 * Links the TextureView to the player: when the texture becomes available a Surface
		 * wrapping it is attached, and when it is destroyed the texture is released and playback
		 * stops.
		 */
		private TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
			@Override
			public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
				LogUtil.error("TipGroupVideoViewHolder", "onSurfaceTextureAvailable ");
				Surface s = new Surface(surface);
				discoverCardVideoView.attachSurface(s);
			}

			@Override
			public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
			}

			@Override
			public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
				LogUtil.error("TipGroupVideoViewHolder", "onSurfaceTextureDestroyed ");
				surface.release();
				discoverCardVideoView.stop();
				return true;
			}

			@Override
			public void onSurfaceTextureUpdated(SurfaceTexture surface) {
			}
		};
	}


	/**
	 * Group title row showing an icon and a label.
	 */
	public static class TipGroupHeaderViewHolder extends BaseViewHolder {
		@BindView(R.id.root_view)
		LinearLayout rootView;
		@BindView(R.id.img_group_icon)
		ImageView groupIconImage;
		@BindView(R.id.text_group_title)
		TextView groupTitleText;

		public TipGroupHeaderViewHolder(View itemView, ViewHolderListener listener) {
			super(itemView, listener);
		}

		@Override
		public void bindData(Object item) {
			PositionLabel headerItem = ((PositionLabel) item);
			bindHeader(headerItem);
		}

		public void bindHeader(PositionLabel headerItem) {
			groupTitleText.setText(headerItem.label);
			// position holds the drawable resource id that buildItems passed to PositionLabel, not
			// a list index.
			groupIconImage.setImageResource(headerItem.position);
		}
	}

	public static class TipGroupFooterViewHolder extends BaseViewHolder {
		@BindView(R.id.root_view)
		LinearLayout rootView;

		public TipGroupFooterViewHolder(View itemView, ViewHolderListener listener) {
			super(itemView, listener);
		}

		@Override
		public void bindData(Object item) {
			DiscoverItem footerItem = ((DiscoverItem) item);
			bindFooter(footerItem);
		}

		public void bindFooter(DiscoverItem footerItem) {
			// The tagged DiscoverItem carries the group type plus the id, title or link that
			// buildItems copied in, for the skip listener to read from the view.
			rootView.setTag(footerItem);
		}

		@OnClick({R.id.root_view})
		public void onClickedView(View view) {
			if (listener != null)
				((SkipListener) listener).onSkip(view);
		}
	}

	/**
	 * Expand advertisement row: a picture whose tap is forwarded with the ad in the root view's
	 * tag.
	 */
	public static class TipGroupExpandViewHolder extends BaseViewHolder {
		@BindView(R.id.img_video_picture)
		FixedScaleImageView imageView;
		@BindView(R.id.root_view)
		LinearLayout rootView;

		public TipGroupExpandViewHolder(View itemView, ViewHolderListener listener) {
			super(itemView, listener);
		}

		@Override
		public void bindData(Object item) {
			DiscoverAdvertisement advertisement = (DiscoverAdvertisement) item;
			bindAdvertisement(advertisement);
		}

		public void bindAdvertisement(DiscoverAdvertisement advertisement) {
			ImageLoaderUtil.loadImage(advertisement.img, imageView);
			rootView.setTag(advertisement);
		}

		@OnClick({R.id.root_view})
		public void onViewClicked(View view) {
			switch (view.getId()) {
				case R.id.root_view:
					if (listener != null)
						((SkipListener) listener).onSkip(view);
					break;
			}
		}
	}

	/**
	 * Single ask card with cover, title, content and view count; a tap forwards with the AskDetail
	 * in the root tag.
	 */
	public static class AskDetailCardViewHolder extends BaseViewHolder {
		@BindView(R.id.img_cover)
		ImageView imgCover;
		@BindView(R.id.text_title)
		TextView textTitle;
		@BindView(R.id.text_desc)
		TextView textDesc;
		@BindView(R.id.text_read)
		TextView textRead;
		@BindView(R.id.root_view)
		LinearLayout rootView;

		public AskDetailCardViewHolder(View itemView, ViewHolderListener listener) {
			super(itemView, listener);
		}

		@Override
		public void bindData(Object item) {
			bindAskDetail((AskDetail) item);
		}

		public void bindAskDetail(AskDetail detail) {
			textTitle.setText(detail.title);
			textDesc.setText(detail.content);
			// Prints the view count followed by the fixed suffix, e.g. a view of 120 renders as
			// 120 then the suffix.
			textRead.setText(String.format("%s阅读", detail.view));
			ImageLoaderUtil.loadImage(detail.image, imgCover);
			rootView.setTag(detail);
		}

		@OnClick({R.id.root_view})
		public void onViewClicked(View view) {
			if (listener != null)
				((SkipListener) listener).onSkip(view);
		}
	}

	/**
	 * Topic title row; the TopicDetail in the root tag goes to the skip listener on tap.
	 */
	public static class TopicHeaderCardViewHolder extends BaseViewHolder {
		@BindView(R.id.text_title)
		TextView textTitle;
		@BindView(R.id.text_desc)
		TextView textDesc;
		@BindView(R.id.root_view)
		LinearLayout rootView;

		public TopicHeaderCardViewHolder(View itemView, ViewHolderListener listener) {
			super(itemView, listener);
		}

		@Override
		public void bindData(Object item) {
			bindTopic((TopicDetail) item);
		}

		public void bindTopic(TopicDetail detail) {
			textTitle.setText(detail.title);
			// Visibility is set on both paths because a recycled holder may still be hidden from
			// an earlier topic that had no description.
			if (TextUtils.isEmpty(detail.desc)) {
				textDesc.setVisibility(View.GONE);
			} else {
				textDesc.setVisibility(View.VISIBLE);
				textDesc.setText(detail.desc);
			}
			rootView.setTag(detail);
		}

		@OnClick(R.id.root_view)
		public void onViewClicked(View view) {
			if (listener != null)
				((SkipListener) listener).onSkip(view);
		}
	}

	/**
	 * One of up to two video rows under a topic header.
	 */
	public static class TopicContentCardViewHolder extends BaseViewHolder {
		@BindView(R.id.img_picture)
		FixedScaleImageView fixedScaleImageView;
		@BindView(R.id.text_duration)
		TextView textDuration;
		@BindView(R.id.root_view)
		FrameLayout rootView;

		public TopicContentCardViewHolder(View itemView, ViewHolderListener listener) {
			super(itemView, listener);
		}

		@Override
		public void bindData(Object item) {
			bindVideo((VideoDetail) item);
		}

		public void bindVideo(VideoDetail detail) {
			rootView.setTag(detail);
			// Duration text comes from TimeUtils.formatDuration; the tag set above carries the
			// video to the skip listener.
			textDuration.setText(TimeUtils.formatDuration(detail.duration));
			ImageLoaderUtil.loadImage(detail.image, fixedScaleImageView);
		}

		@OnClick(R.id.root_view)
		public void onViewClicked(View view) {
			if (listener != null)
				((SkipListener) listener).onSkip(view);
		}
	}

	/**
	 * Holder for divider rows; onBindViewHolder never binds it, and bindData accepts only null,
	 * since no other object can be cast to Void.
	 */
	public static class DivisionViewHolder extends BaseViewHolder {

		public DivisionViewHolder(View itemView, ViewHolderListener listener) {
			super(itemView, listener);
		}

		@Override
		public void bindData(Object item) {
			bindDivision((Void) item);
		}

		public void bindDivision(Void item) {

		}
	}
}
