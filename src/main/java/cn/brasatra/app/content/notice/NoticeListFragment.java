/*
 * Fragment that shows notices through NoticeListAdapter and forwards read actions to a
 * NoticePresenter. The presenter is created in onCreate and asked to load in onViewCreated. It
 * answers through showNoticeGroups, showEmpty or showLoadFailed. Whenever one notice or all
 * notices are marked read, RESULT_OK is set on the host activity, so the activity that started it
 * receives that result.
 */
package cn.brasatra.app.content.notice;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.activity.BaseFMActivity;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.content.notice.model.NoticeDetail;
import cn.brasatra.app.content.notice.model.NoticeGroupDetail;
import cn.brasatra.app.ui.view.TopTitleBarView;
import cn.brasatra.app.util.ViewUtils;

import java.util.ArrayList;

/**
 * Expandable list of notice groups. Reading a notice is reported to the presenter and applied to
 * the adapter in place. The title bar's right button marks them all read.
 */
public class NoticeListFragment extends BaseFragment implements
		NoticeListAdapter.NoticeDetailViewHolder.NoticeDetailListener, NoticeContract.View {

	@BindView(R.id.recycler_notice_list)
	RecyclerView noticeListRecycler;

	private NoticeContract.Presenter presenter;
	private NoticeListAdapter adapter;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter must exist before onViewCreated calls loadData, and onCreate runs first.
		presenter = new NoticePresenter(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_notice_list, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((TopTitleBarView) view.findViewById(R.id.top_bar_title)).setTitleOnClickListener(new TopTitleBarView.TitleBarListener() {
			@Override
			public void onBackClick(View v) {
			}

			@Override
			public void onRightClick(View v) {
				getActivity().setResult(Activity.RESULT_OK);
				presenter.markAllRead();
			}
		});
		presenter.loadData();
	}

	@Override
	public void onRootClicked(View v) {
		// The tag is set only on unread rows, so null here means the notice is already read and
		// the tap does nothing.
		NoticeReadTag noticeReadTag = (NoticeReadTag) v.getTag();

		if (noticeReadTag != null) {
			getActivity().setResult(Activity.RESULT_OK);
			// The server request and the local update run together: the adapter marks the row read
			// at once, without waiting for any result from the presenter.
			presenter.readNotice(noticeReadTag.id, noticeReadTag.utype);
			adapter.onChildRead(noticeReadTag);
		}
	}

	@Override
	public void onSkip(View v) {
		// The tag is present only when the notice has a link.
		NoticeDetail tag = (NoticeDetail) v.getTag();
		if (tag != null) {
			ViewUtils.openLink(getContext(), tag.link);
		}
	}


	@Override
	public void showNoticeGroups(ArrayList<NoticeGroupDetail> groupList) {
		// A null or empty list leaves the recycler without an adapter; otherwise each call builds
		// a fresh adapter that replaces any earlier one. Row clicks come only from that adapter's
		// rows, so adapter is set whenever onRootClicked runs.
		if (groupList != null && groupList.size() > 0) {
			ArrayList<NoticeGroup> groups = new ArrayList<>();

			for (int i = 0, size = groupList.size(); i < size; i++) {
				NoticeGroupDetail noticeGroupDetail = groupList.get(i);

				NoticeGroup noticeGroup = new NoticeGroup(noticeGroupDetail.title, noticeGroupDetail.list, noticeGroupDetail.updateNum);
				groups.add(noticeGroup);
			}
			noticeListRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
			adapter = new NoticeListAdapter(getContext(), groups, this);
			noticeListRecycler.setAdapter(adapter);
		}
	}

	@Override
	public void showLoadFailed() {

	}

	@Override
	public void showEmpty() {
		((BaseFMActivity) baseActivity).showEmptyView("暂无消息", R.drawable.empty_notification);
	}
}
