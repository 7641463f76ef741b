/*
 * Shows a device's installation record. newInstance stores the SDeviceInfo in the fragment
 * arguments, and onCreateView inflates the layout and binds the five TextViews. onActivityCreated,
 * which Android calls after onCreateView, reads the device back, loads its setup info from
 * DeviceDao by diGuid and fills the views.
 */
package com.evnerel.filepackage.ui.equipment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.dao.DeviceDao;
import com.evnerel.filepackage.data.SDeviceInfo;
import com.evnerel.filepackage.data.SDeviceSetupInfo;
import com.evnerel.filepackage.ui.base.BaseFragment;

/**
 * 安装信息视图
 * 
 */
public class SetupInfoFragment extends BaseFragment {
	private TextView companyNameView, linkManView, linkPhoneView,
			startDateView, endDateView;
	private SDeviceInfo deviceInfo;

	/**
	 * Create the fragment through this method rather than the constructor, since onActivityCreated
	 * expects an arguments bundle with a deviceInfo entry.
	 */
	public static SetupInfoFragment newInstance(SDeviceInfo device) {
		SetupInfoFragment fragment = new SetupInfoFragment();
		Bundle args = new Bundle();
		args.putSerializable("deviceInfo", device);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		// Arguments are kept when the fragment is re-created, so the device is read from them
		// here.
		deviceInfo = (SDeviceInfo) args.getSerializable("deviceInfo");
		DeviceDao dao = new DeviceDao(getActivity());
		SDeviceSetupInfo info = dao.getSetupInfo(deviceInfo.getDiGuid());
		companyNameView.setText(info.getDsiComName());
		linkManView.setText(info.getDsiLinkMan());
		linkPhoneView.setText(info.getDsiPhone());
		startDateView.setText(info.getDsiRepairStarDate());
		// The start and end views show the setup record's repair start and end dates.
		endDateView.setText(info.getDsiRepairEndDate());
	}

	/**
	 * Adds nothing to the base onCreate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_install_info, container,
				false);
		companyNameView = (TextView) view.findViewById(R.id.tv_setup_name);
		linkManView = (TextView) view.findViewById(R.id.tv_setup_link_man);
		linkPhoneView = (TextView) view.findViewById(R.id.tv_setup_link_phone);
		startDateView = (TextView) view.findViewById(R.id.tv_setup_start_date);
		endDateView = (TextView) view.findViewById(R.id.tv_setup_end_date);
		return view;
	}
}
