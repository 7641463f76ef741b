/*
 * Shows a device's remark record. newInstance puts the SDeviceInfo into the arguments, and
 * onCreateView binds the two TextViews. onActivityCreated, which runs after onCreateView, loads
 * the remark by the device's diGuid and fills them.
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
import com.evnerel.filepackage.data.SDeviceRemark;
import com.evnerel.filepackage.ui.base.BaseFragment;

/**
 * 备注信息视图
 * 
 */
public class RemarkFragment extends BaseFragment {
	private TextView preDeviceView, deviceUseView;
	private SDeviceInfo deviceInfo;

	/**
	 * Create the fragment through this method, since onActivityCreated reads deviceInfo from the
	 * arguments bundle.
	 */
	public static RemarkFragment newInstance(SDeviceInfo device) {
		RemarkFragment fragment = new RemarkFragment();
		Bundle args = new Bundle();
		args.putSerializable("deviceInfo", device);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		// Arguments are kept when the fragment is re-created, so the device is read from them each
		// time.
		deviceInfo = (SDeviceInfo) args.getSerializable("deviceInfo");
		DeviceDao dao = new DeviceDao(getActivity());
		SDeviceRemark remark = dao.getRemark(deviceInfo.getDiGuid());
		preDeviceView.setText(remark.getDrPreDevice());
		deviceUseView.setText(remark.getDrDeviceUse());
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
		View view = inflater.inflate(R.layout.fragment_remark_info, container,
				false);
		preDeviceView = (TextView) view.findViewById(R.id.tv_pre_device);
		deviceUseView = (TextView) view.findViewById(R.id.tv_device_use);

		return view;
	}
}
