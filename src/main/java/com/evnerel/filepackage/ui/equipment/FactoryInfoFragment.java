/*
 * Shows a device's factory record. newInstance stores the SDeviceInfo in the fragment arguments,
 * and onCreateView inflates the layout and binds the five TextViews. onActivityCreated, which
 * Android calls after onCreateView, reads the device back, loads its factory info from DeviceDao
 * by diGuid and fills the views.
 */
package com.evnerel.filepackage.ui.equipment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.dao.DeviceDao;
import com.evnerel.filepackage.data.SDeviceFactoryInfo;
import com.evnerel.filepackage.data.SDeviceInfo;
import com.evnerel.filepackage.ui.base.BaseFragment;

/**
 * 出厂信息视图
 * 
 */
public class FactoryInfoFragment extends BaseFragment {
	private TextView companyNameView, linkManView, linkPhoneView,
			repairStartView, repairEndView;
	private SDeviceInfo deviceInfo;

	/**
	 * Create the fragment through this method rather than the constructor, since onActivityCreated
	 * expects an arguments bundle with a deviceInfo entry.
	 */
	public static FactoryInfoFragment newInstance(SDeviceInfo device) {
		FactoryInfoFragment fragment = new FactoryInfoFragment();
		Bundle args = new Bundle();
		args.putSerializable("deviceInfo", device);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		// Arguments are kept when the fragment is re-created, so the device is read from them here
		// and not only held in a field.
		deviceInfo = (SDeviceInfo) args.getSerializable("deviceInfo");
		DeviceDao dao = new DeviceDao(getActivity());
		SDeviceFactoryInfo info = dao.getFactoryInfo(deviceInfo.getDiGuid());
		companyNameView.setText(info.getDfiComName());
		linkManView.setText(info.getDfiLinkMan());
		linkPhoneView.setText(info.getDfiPhone());
		repairStartView.setText(info.getDfiRepairStarDate());
		repairEndView.setText(info.getDfiRepairEndDate());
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
		View view = inflater.inflate(R.layout.fragment_factory_info, container,
				false);
		companyNameView = (TextView) view.findViewById(R.id.tv_factory_name);
		linkManView = (TextView) view.findViewById(R.id.tv_factory_link_man);
		linkPhoneView = (TextView) view.findViewById(R.id.tv_factory_link_phone);
		repairStartView = (TextView) view.findViewById(R.id.tv_repair_start_date);
		repairEndView = (TextView) view.findViewById(R.id.tv_repair_end_date);
		return view;
	}

}
