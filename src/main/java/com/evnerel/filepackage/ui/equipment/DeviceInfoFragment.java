/*
 * Shows one device's details as read-only text. newInstance stores the device record in the
 * fragment arguments. onCreateView inflates the layout and keeps one TextView per field.
 * onActivityCreated reads the record back and writes each value into its view. The steps must run
 * in that lifecycle order, because the views are looked up in onCreateView and only filled
 * afterwards. The fragment expects arguments set by newInstance, since that is the only place the
 * record is read from.
 */
package com.evnerel.filepackage.ui.equipment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.SDeviceInfo;
import com.evnerel.filepackage.ui.base.BaseFragment;

public class DeviceInfoFragment extends BaseFragment {
	/**
	 * Holds the record read from the arguments in onActivityCreated and is unset before that.
	 */
	private SDeviceInfo deviceInfo;
	private TextView theirSysView;
	private TextView deviceNameView;		//设备名称
	private TextView projectView;		//所属工程
	private TextView deviceNoView;		//设备编号
	private TextView deviceNumberView;
	private TextView areaView;						// 所在区域
	private TextView installSiteView;		//安装地点
	private TextView factoryDateView;	//出厂日期
	private TextView useDateView;	//启用日期
	private TextView deviceModelView;	//设备型号
	private TextView useLifeView; //使用年限
	private TextView useRateView;  //使用比率
	private TextView deviceParameterView;

	/**
	 * 设备信息查询结果
	 */
    public static DeviceInfoFragment newInstance(SDeviceInfo deviceInfo) {
    	DeviceInfoFragment fragment = new DeviceInfoFragment();
        Bundle args = new Bundle();
        // The key "deviceInfo" must match the key read in onActivityCreated. putSerializable
        // requires the record type to be Serializable.
        args.putSerializable("deviceInfo", deviceInfo);
        fragment.setArguments(args);
        return fragment;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_device_info, container, false);
		theirSysView = (TextView) view. findViewById(R.id.tv_their_sys);
		deviceNameView = (TextView) view. findViewById(R.id.tv_device_name);
		projectView = (TextView) view. findViewById(R.id.tv_project);
		deviceNoView = (TextView) view. findViewById(R.id.tv_device_no);
		deviceNumberView = (TextView) view. findViewById(R.id.tv_device_number);
		areaView = (TextView) view. findViewById(R.id.tv_area);
		installSiteView = (TextView) view. findViewById(R.id.tv_instal_site);
		factoryDateView = (TextView) view. findViewById(R.id.tv_factory_date);
		useDateView = (TextView) view. findViewById(R.id.tv_use_date);
		deviceModelView = (TextView) view. findViewById(R.id.tv_device_model);
		useLifeView = (TextView) view. findViewById(R.id.tv_use_life);
		useRateView = (TextView) view. findViewById(R.id.tv_use_rate);
		deviceParameterView = (TextView) view. findViewById(R.id.tv_device_parameter);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Fragment arguments are kept when the fragment is recreated, so the record is read again
		// here each time, not carried in a field.
		deviceInfo = (SDeviceInfo) getArguments().getSerializable("deviceInfo");
		theirSysView.setText(deviceInfo.getDiTheirSys());
		deviceNameView.setText(deviceInfo.getDiDeviceName());
		deviceNoView.setText(deviceInfo.getDiDeviceNo());
		deviceNumberView.setText(deviceInfo.getDiDeviceNumber());
		projectView.setText(deviceInfo.getDiProjectName());
		areaView.setText(deviceInfo.getDiArea());
		installSiteView.setText(deviceInfo.getDiInstalSite());
		factoryDateView.setText(deviceInfo.getDiFactoryDate());
		useDateView.setText(deviceInfo.getDiUseDate());
		deviceModelView.setText(deviceInfo.getDiDeviceModel());
		useLifeView.setText(deviceInfo.getDiUsedLife());
		useRateView.setText(deviceInfo.getDiUsedRate());
		deviceParameterView.setText(deviceInfo.getDiDeviceParameter());
	}
}
