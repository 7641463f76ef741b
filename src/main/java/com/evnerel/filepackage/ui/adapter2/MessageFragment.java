/*
 * Shows a paged message list from the server, pageSize rows at a time, with pull-to-refresh,
 * load-more, and a retry tap on the error view. startRow and firstLoad are package-private state
 * shared with the listener and callback classes. The refresh listener resets startRow to 0.
 * MessageRequestCallback clears the list when startRow is 0 and advances it by pageSize after each
 * success. loadMessages always sends the current offset. Tapping a row shows its title and time in
 * a dialog.
 */
package com.evnerel.filepackage.ui.adapter2;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.evnerel.filepackage.data.MessageData;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.adapter.MessageAdapter;
import com.evnerel.filepackage.ui.base.BaseFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class MessageFragment extends BaseFragment implements
		com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener {

	EasyRecyclerView recyclerView;
	MessageAdapter adapter;

	/**
	 * Offset of the next page to request. While it is 0, the next response replaces the list
	 * instead of appending to it.
	 */
	int startRow = 0;
	int pageSize = 20;
	/**
	 * Set false by MessageRequestCallback after the first successful load. While it is true,
	 * onActivityCreated starts a load.
	 */
	boolean firstLoad = true;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_list, container, false);
		setupToolbar(rootView, "消息");

		recyclerView = (EasyRecyclerView)rootView.findViewById(R.id.recycler_view);

		/**设置布局管理器**/
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		/**设置adapter**/
        adapter = new MessageAdapter(getActivity());
		adapter.setOnItemClickListener(this);
		// Tapping the error view restarts loading at the current offset.
		recyclerView.getErrorView().setOnClickListener(new MessageRetryListener(this));
        // A refresh resets startRow to 0, so the reply replaces the list.
        recyclerView.setRefreshListener(new MessageRefreshListener(this));
		/**加载更多**/
		adapter.setMore(R.layout.layout_load_more, new MessageLoadMoreListener(this));

        recyclerView.setAdapterWithProgress(adapter);


		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (firstLoad){
			loadMessages();
		}
	}

	@Override
	public void onItemClick(int position) {
		MessageData data = adapter.getItem(position);
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Dialog text is the title on one line, then the add time in yyyy-MM-dd HH:mm:ss form.
		StringBuffer messageBuf = new StringBuffer().append(data.getMsgTitle() + "\n")
				.append(dateFormat.format(data.getMsgAddTime()) + "\n");
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("详细");
		builder.setMessage(messageBuf.toString());
		builder.setNegativeButton("关闭", null);
		builder.setCancelable(false);
		builder.create().show();
	}

	final void loadMessages(){
		Map<String, Object> map = new HashMap<>();
		map.put("pageSize", pageSize);
		map.put("startRow", startRow);
		// The body carries the page size and the current offset.
		String rbody = ApiRequest.buildRequestBody(map, true, getActivity());
		String url = "http://203.0.113.1:7999/tyInf/getMessageList.shtml";
		// MessageRequestCallback updates the adapter, startRow and firstLoad when the reply
		// arrives.
		ApiRequest request = new ApiRequest(url, rbody, new MessageRequestCallback(this, getActivity()));
		addRequest(request);
	}
}
