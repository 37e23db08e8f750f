/*
 * Loads stopover details for the given stopno into a city stopping dialog. prepareStopListener
 * asks the model for the list. The callback parses the JSON reply and either fills the dialog's
 * adapter or, when the reply is empty or yields no entries, shows a "no stopover information"
 * toast and dismisses the dialog. The progress dialog is released on every outcome.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;

import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.fragment.model.StopInfoModel;
import com.dorravo.feiba.fragment.model.bean.StopoverInfo;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.List;

public class StopInfoPresenter {
	public CityStopingDialog dialog;
	private Context context;
	private List<StopoverInfo> infoList;
	private StopInfoModel model;

	public StopInfoPresenter(CityStopingDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
		model = new StopInfoModel(context);
	}


	private CommonResponseLogoListener stopInfoListener() {
		return new CommonResponseLogoListener() {
			@Override
			public void onFailure(String messages) {
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onResponse(String response) {
				// The catch still releases the progress dialog if the toast or dialog calls throw,
				// so the spinner is never left showing.
				try {
					if (!response.equals("")) {

							List<StopoverInfo> list = parseJson(response);
							// A null list covers replies that failed to parse, so malformed and
							// empty replies end the same way.
							if(list== null ||list.size()==0){
								ToastUtils.show("暂无经停信息");
								dialog.dismiss();
							}else {
								dialog.setAdapter(parseJson(response));
							}
					} else {
						ToastUtils.show("暂无经停信息");
						dialog.dismiss();
					}
					DialogProgress.getInstance().unRegistDialogProgress();
				} catch (Exception e) {
					DialogProgress.getInstance().unRegistDialogProgress();
					FeibaLog.e(e.getMessage(),e);
				}
			}

			@Override
			public void onError(String messages) {
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		};
	}

	public void prepareStopListener(String stopno) {
		model.getList(stopInfoListener(),stopno);
	}


	/**
	 * Returns null instead of throwing when the JSON cannot be parsed; the error is only logged.
	 */
	public List<StopoverInfo> parseJson(String result) {
		List<StopoverInfo> infoList = null;
		try {
			Type listType = new TypeToken<List<StopoverInfo>>(){}.getType();
			List<StopoverInfo> list = new Gson().fromJson(result, listType);
			infoList = list;
		} catch (Exception e) {
			FeibaLog.e(e.getMessage(),e);
		}
		return infoList;
	}


}
