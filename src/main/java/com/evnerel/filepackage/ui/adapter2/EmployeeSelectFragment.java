/*
 * Shows a list of employee records passed in through the fragment arguments and returns the tapped
 * one to the calling activity as its result. newInstance packs the list and an integer type into
 * the arguments bundle. onCreateView builds the recycler view and adapter, and onActivityCreated
 * reads the arguments back and fills the adapter. onItemClick puts the chosen employee's name and
 * guid, plus the unchanged type, into an Intent, sets RESULT_OK and finishes the activity.
 */
package com.evnerel.filepackage.ui.adapter2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.evnerel.filepackage.data.TlEmployeeAff;
import com.evnerel.filepackage.ui.adapter.EmployeeAffAdapter;
import com.evnerel.filepackage.ui.base.BaseFragment;

import java.io.Serializable;
import java.util.List;

public class EmployeeSelectFragment extends BaseFragment implements
		com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener {

	/**
	 * Kept in a field because onItemClick indexes into this same list by adapter position.
	 */
	private List<TlEmployeeAff> employees;
	private EmployeeAffAdapter adapter;
	/**
	 * Copied from the arguments into the result intent without being read here.
	 */
	private int type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    }

	public static EmployeeSelectFragment newInstance(List<TlEmployeeAff> empList, int type) {
		EmployeeSelectFragment empFrag = new EmployeeSelectFragment();
		Bundle bundle = new Bundle();
		// The cast requires the list passed in to be serializable, such as an ArrayList; any other
		// list type throws ClassCastException here.
		bundle.putSerializable("employeeAffList", (Serializable) empList);
		bundle.putInt("type", type);
		empFrag.setArguments(bundle);
		return empFrag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_list, container, false);
		EasyRecyclerView recyclerView = (EasyRecyclerView)rootView.findViewById(R.id.recycler_view);

		/**设置布局管理器**/
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		/**设置adapter**/
        adapter = new EmployeeAffAdapter(getActivity());
        recyclerView.setAdapterWithProgress(adapter);
		/**添加点击事件**/
		adapter.setOnItemClickListener(this);
        return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		// Runs after onCreateView, so adapter is already created when addAll is called below.
		employees = (List<TlEmployeeAff>) bundle.getSerializable("employeeAffList");
		type = bundle.getInt("type");
		adapter.addAll(employees);
	}

	@Override
	public void onItemClick(int position) {
		Intent intent = new Intent();
		// The adapter holds exactly this list in the same order, so the clicked position maps
		// straight to the employee.
		TlEmployeeAff employee = employees.get(position);
		intent.putExtra("empName", employee.getEaEmpName());
		intent.putExtra("empGuid", employee.getEaEmpGuid());
		intent.putExtra("type", type);
		// RESULT_OK is a static Activity constant reached through the instance.
		getActivity().setResult(getActivity().RESULT_OK, intent);
		getActivity().finish();
	}
}
