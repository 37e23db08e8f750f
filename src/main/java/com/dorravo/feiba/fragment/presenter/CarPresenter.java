/*
 * Connects the car fragment to CarModel. bannerShow sends a banner-show event with the caller's
 * token through a listener that only logs the response, error or failure text. getTargetSdkVersion
 * reads the app's targetSdkVersion through the fragment's context.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.fragment.CarFragment;
import com.dorravo.feiba.fragment.model.CarModel;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;

public class CarPresenter {
  private CarFragment view;
  private CarModel model;

  public CarPresenter(CarFragment view) {
    this.view = view;
    model = new CarModel(view);
  }

  public void bannerShow(String token, EventBannerShow clickEvent) {
    model.bannerShow(token, bannerShowListener(), clickEvent);
  }

  private CommonResponseLogoListener bannerShowListener() {
    return new CommonResponseLogoListener() {
      @Override public void onResponse(String response) {
        FeibaLog.e(response);
      }

      @Override public void onError(String error) {
        FeibaLog.e(error);
      }

      @Override public void onFailure(String error) {
        FeibaLog.e(error);
      }
    };
  }

  /**
   * 获取targetSdkVersion
   */
  public int getTargetSdkVersion() {
    // Stays 0 when the package manager cannot find this app's own package name, so callers get 0
    // instead of an exception.
    int targetSdkVersion = 0;
    try {
      final PackageInfo info = view.mContext.getPackageManager()
          .getPackageInfo(view.mContext.getPackageName(), 0);
      targetSdkVersion = info.applicationInfo.targetSdkVersion;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return targetSdkVersion;
  }
}
