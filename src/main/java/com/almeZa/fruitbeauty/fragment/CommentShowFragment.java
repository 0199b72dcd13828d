/*
 * Shows two built-in sample reviews in a list without any network request. initViews builds the
 * PageData entries, each with an avatar, user name, text, time, one image and a list of DetailInfo
 * replies. It then hands the list to ReviewAdapter. Pull-to-refresh is switched off, though
 * refresh and item-click listeners are still attached with this fragment. initViews needs the
 * context, so onAttach must run before onCreateView, which the fragment lifecycle provides.
 */
package com.almeZa.fruitbeauty.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.adapter.ReviewAdapter;
import com.almeZa.fruitbeauty.model.DetailInfo;
import com.almeZa.fruitbeauty.model.PageData;

import java.util.ArrayList;
import java.util.List;

public class CommentShowFragment extends BaseFragment implements OnClickListener {

	/**
	 * Holds PageData objects; it is filled by the two add methods and then passed to
	 * ReviewAdapter.
	 */
	List comments = new ArrayList();
	
	/** 上下文 */
	Context context;

	/**
	 * Replies go into the reply list, one DetailInfo each; this comment has one, the next has two.
	 */
	private void addFirstComment() {

		PageData data = new PageData();
		data.setAvatarUrl("drawable://2130837653");
		data.setUserName("星星的对白");
		data.setContent("收到货发现很新鲜，很好吃，爱吃的可以安心的下单啦~");
		data.setTime("10月5日 10:05");

		List adList = new ArrayList();
		adList.add("drawable://2130837644");
		// Each sample comment carries exactly one image in its image list.
		data.setImageList((ArrayList) adList);

		List categoryList = new ArrayList();
		DetailInfo info = new DetailInfo();
		info.setContent("我也买了，听不错的~");
		info.setName("童话:");
		categoryList.add(info);
		
		// Reply names end with a colon, so the adapter can show name and text side by side.
		data.setReplyList((ArrayList) categoryList);

		comments.add(data);
	}
	
	
	private void addSecondComment() {

		PageData data2 = new PageData();
		data2.setAvatarUrl("drawable://2130837654");
		data2.setUserName("巴黎的白塔");
		data2.setContent("我觉得这个还行，可以接受，想买的可以考虑下");
		data2.setTime("10月3日 9:56");
		
		List adList2 = new ArrayList();
		adList2.add("drawable://2130837645");
		data2.setImageList((ArrayList) adList2);

		List categoryList2 = new ArrayList();
		DetailInfo info2 = new DetailInfo();
		info2.setContent("我也觉得还不错哈");
		info2.setName("这一天:");
		categoryList2.add(info2);
		
		DetailInfo info3 = new DetailInfo();
		info3.setContent("看下还行，可以试着买看看");
		info3.setName("一缕阳光:");
		categoryList2.add(info3);
		
		data2.setReplyList((ArrayList) categoryList2);

		comments.add(data2);
	}
	
	private void initViews(View view) {
		PullToRefreshListView listView = (PullToRefreshListView) view.findViewById(R.id.fragment_comment_list);
		listView.setOnRefreshListener(new CommentShowRefreshListener(this));
		
		listView.getRefreshableView().setDivider(context.getResources().getDrawable(R.color.back_color));
		listView.getRefreshableView().setDividerHeight((int) context.getResources().getDimension(R.dimen.a_marign_05));
		
		// The samples are added before the adapter is built, so the list shows both entries on
		// first layout.
		addFirstComment();
		addSecondComment();
		ReviewAdapter adapter = new ReviewAdapter(context, comments);
		listView.setOnItemClickListener(new CommentShowItemClickListener(this));
		listView.setAdapter(adapter);
		// Mode.DISABLED turns off pulling, so the refresh listener set above is not triggered by a
		// pull gesture.
		listView.setMode(Mode.DISABLED);
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_plx, null);
		
		initViews(view);
		
		return view;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// context is needed by initViews for resources and the adapter.
		this.context = activity;
	}
	
	@Override
	public void onClick(View v) {
		
	}

}
