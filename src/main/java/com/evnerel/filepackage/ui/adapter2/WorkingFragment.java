/*
 * The work tab. It shows a two-column grid of menu entries built once into menuItems, a toolbar
 * sign-in button and a manager link. Tapping an entry opens WebViewActivity when the entry has a
 * URL, or WorkingActivity with the whole entry otherwise. A result with request code 0 starts a
 * clock-in: sendSignIn builds a request tagged with this fragment's tag, and SignInCallback
 * reports back through showToast. BaseFragment supplies the toolbar, request sending and
 * cancelling.
 */
package com.evnerel.filepackage.ui.adapter2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;
import com.evnerel.filepackage.bean.ActivityBean;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.net.ApiUrls;
import com.evnerel.filepackage.ui.WebViewActivity;
import com.evnerel.filepackage.ui.WorkingActivity;
import com.evnerel.filepackage.ui.adapter.ActivityGridAdapter;
import com.evnerel.filepackage.ui.base.BaseFragment;
import com.evnerel.filepackage.util.MenuFactory;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkingFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener {

    /**
     * Positions in this list match adapter positions, and onItemClick relies on that to look
     * entries up by index.
     */
    private List<ActivityBean> menuItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_working, container, false);
        setupToolbar(view, "工作");
        setToolbarButton(view, "签到", new SignInClickListener(this));
        TextView managerTv = (TextView) view.findViewById(R.id.tv_manager);
        EasyRecyclerView recyclerView = (EasyRecyclerView) view.findViewById(R.id.list);
        // Two columns, so the 7 or 8 entries fill 4 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        // menuItems lives as long as the fragment instance, while onCreateView can run again for a
        // new view. The guard stops the entries from being appended twice and duplicating the
        // grid.
        if (menuItems.size() == 0) {
            initMenuItems();
        }
        ActivityGridAdapter menuAdapter = new ActivityGridAdapter(getActivity());
        recyclerView.setAdapter(menuAdapter);
        // Each new view gets a fresh adapter filled from the same list, so the grid always matches
        // menuItems.
        menuAdapter.addAll(menuItems);
        menuAdapter.setOnItemClickListener(this);
        managerTv.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("result");
                    sendSignIn(0, result);
                }
                break;
        }
    }

    /**
     * @param onJobType 0上班，1下班
     */
    private void sendSignIn(final int onJobType, final String ptyGuid) {
        // ptyGuid is added only when non-empty, so an empty scan result sends just onJobType. The
        // request goes out under this fragment's tag, so onDestroyView cancels it. On success the
        // callback stores ptyGuid in App.guid.
        Map<String, Object> params = new HashMap<>();
        params.put("onJobType", onJobType);
        if (!TextUtils.isEmpty(ptyGuid)) {
            params.put("ptyGuid", ptyGuid);
        }
        String json = ApiRequest.buildRequestBody(params, true, getActivity());
        SignInCallback callback = new SignInCallback(this, getActivity(), ptyGuid, onJobType);
        ApiRequest request = new ApiRequest("http://203.0.113.10:7999/tyInf/empSignIn.shtml", json, callback);
        addRequest(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_manager:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", ApiUrls.managerUrl());
                intent.putExtra("title", "驾驶舱");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Appends entries in a fixed order. The first four carry a MenuFactory submenu and no URL. The
     * last four carry a URL and WebViewActivity.
     */
    private void initMenuItems() {
        ActivityBean activityBean1 = new ActivityBean();
        String userState = PreferenceStore.getUserString("userState");
        // The property entry is skipped only when userState is exactly "-1". A missing value is
        // not equal to "-1", so it still adds the entry. Skipping it leaves 7 entries and shifts
        // every later position down by one.
        if (!TextUtils.equals("-1", userState)) {
            activityBean1.setImgRes(R.mipmap.ic_main_1);
            activityBean1.setTitle("物业管家");
            activityBean1.setActivityBeanList(MenuFactory.getMainMenu());
            menuItems.add(activityBean1);
        }
        ActivityBean activityBean2 = new ActivityBean();
        activityBean2.setImgRes(R.mipmap.ic_main_2);
        activityBean2.setTitle("工单管家");
        activityBean2.setActivityBeanList(MenuFactory.getRepairMenu());
        menuItems.add(activityBean2);

        ActivityBean activityBean3 = new ActivityBean();
        activityBean3.setImgRes(R.mipmap.ic_main_3);
        activityBean3.setTitle("设备管家");
        activityBean3.setActivityBeanList(MenuFactory.getInspectionMenu());
        menuItems.add(activityBean3);

        ActivityBean activityBean4 = new ActivityBean();
        activityBean4.setImgRes(R.mipmap.ic_main_4);
        activityBean4.setTitle("人事管家");
        activityBean4.setActivityBeanList(MenuFactory.getPersonnelMenu());
        menuItems.add(activityBean4);

        ActivityBean activityBean5 = new ActivityBean();
        activityBean5.setImgRes(R.mipmap.ic_main_5);
        activityBean5.setTitle("客服管家");
        activityBean5.setUrl(ApiUrls.kefuUrl());
        // onItemClick chooses the target by whether the URL is empty, not by this stored class.
        activityBean5.setActivityClass(WebViewActivity.class);
        menuItems.add(activityBean5);

        ActivityBean activityBean6 = new ActivityBean();
        activityBean6.setImgRes(R.mipmap.ic_main_6);
        activityBean6.setTitle("物料管家");
        activityBean6.setUrl(ApiUrls.materielUrl());
        activityBean6.setActivityClass(WebViewActivity.class);
        menuItems.add(activityBean6);

        ActivityBean activityBean7 = new ActivityBean();
        activityBean7.setImgRes(R.mipmap.ic_main_7);
        activityBean7.setTitle("安全管家");
        activityBean7.setUrl(ApiUrls.securityUrl());
        activityBean7.setActivityClass(WebViewActivity.class);
        menuItems.add(activityBean7);

        ActivityBean activityBean8 = new ActivityBean();
        activityBean8.setImgRes(R.mipmap.ic_main_8);
        activityBean8.setTitle("移动OA");
        activityBean8.setUrl(ApiUrls.oaUrl());
        activityBean8.setActivityClass(WebViewActivity.class);
        menuItems.add(activityBean8);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent;
        String url = menuItems.get(position).getUrl();
        if (!TextUtils.isEmpty(url)) {
            intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", menuItems.get(position).getTitle());
        } else {
            intent = new Intent(getActivity(), WorkingActivity.class);
            intent.putExtra("activityBean", menuItems.get(position));
        }
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
