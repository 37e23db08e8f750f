/*
 * Presents the user's saved shipping addresses and frequent passengers, reading them either from
 * the local database DAOs or through CommonAddressModel requests whose callbacks update
 * CommonAddressFrament. Each public request method pairs a model call with a freshly built
 * listener, and the listener is what changes the view: it dismisses the shared DialogProgress,
 * toggles loading state and fills or refreshes the adapters. Passenger responses are parsed with
 * Gson, copied, tagged with a pinyin spelling of the name and sorted by it before display. The
 * fragment's fields (mContext, shipaddress_lay, adapters) must already be set up before any
 * callback arrives.
 */
package com.dorravo.feiba.fragment.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.CommonAddressFrament;
import com.dorravo.feiba.fragment.model.CommonAddressModel;
import com.dorravo.feiba.fragment.model.bean.AddressResponseString;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.bean.AddPass;
import com.dorravo.feiba.utils.sqlite.bean.AddShip;
import com.dorravo.feiba.utils.sqlite.dao.impl.AddCommonPersonDaoImpl;
import com.dorravo.feiba.utils.sqlite.dao.impl.AddShipDaoImpl;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.util.ToastUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class CommonAddressPresenter {
	/**
	 * Held publicly and read from every listener callback, so the callbacks always act on the
	 * fragment given to the constructor.
	 */
	public CommonAddressFrament view;
	private CommonAddressModel model;
	private static final int ITEMSPAN = 1;

	public CommonAddressPresenter(CommonAddressFrament managerPager) {
		this.view = managerPager;
		model = new CommonAddressModel(view);
	}

	/**
	 * 获取常用收货地址与常用乘车人
	 */
	//从本地数据库取出常用收货地址
	public List<AddShip> initDataAddress() {
		// A new DAO is built on each call, so each call reads the current rows straight from the
		// local database.
		AddShipDaoImpl addShipDao = new AddShipDaoImpl(view.mContext);
		List<AddShip> as = addShipDao.select();
		return as;
	}

	//从本地数据库取出常用乘车人
	public List<AddPass> initDataPass() {
		AddCommonPersonDaoImpl apdi = new AddCommonPersonDaoImpl(view.mContext);
		List<AddPass> apl = apdi.select();
		return apl;
	}

	//删除常用乘车人
	public void initdeleteDataPass(int passengerId) {
		// The numeric id is sent as its decimal string; the result is handled by
		// deletePassListListener.
		model.deletePassenger(deletePassListListener(),(passengerId)+"");
	}

	/**
	 * 请求常用乘车人列表
	 */
	public void listPassenger(){
		model.listPassenger(listPassengertListener());
	}
	/**
	 * listAddress
	 */
	public void AddressList(){
		model.listAddress(getAddressListListener());
	}
	/**
	 * delete接口
	 */
	public void DeleteAddressList(String addressId) {
		model.deleteAddress(deleteAddressListListener(), addressId);
	}

	/**
	 * After a successful passenger delete, this rebuilds the adapter through view.initAdapter(),
	 * while the address delete listener instead fetches the list again.
	 */
	private CommonResponseLogoListener deletePassListListener() {
		return new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				// The raw server response text is appended to the success toast.
				ToastUtil.shortToast(view.mContext,"删除成功"+response);
				DialogProgress.getInstance().unRegistDialogProgress();
				view.isLoading(true);
				view.initAdapter();
			}

			@Override
			public void onError(String error) {
				FeibaLog.e(error);
				DialogProgress.getInstance().unRegistDialogProgress();
				view.isLoading(false);
			}

			@Override
			public void onFailure(String failure) {
				FeibaLog.e(failure);
				DialogProgress.getInstance().unRegistDialogProgress();
				view.isLoading(false);
			}
		};
	}

	private CommonResponseLogoListener deleteAddressListListener() {
		return new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				ToastUtil.shortToast(view.mContext,"删除成功"+response);
				DialogProgress.getInstance().unRegistDialogProgress();
				view.isLoading(true);
				// Fetches the address list again so the deleted entry drops out; the result comes
				// through getAddressListListener.
				AddressList();
			}

			@Override
			public void onError(String error) {
				FeibaLog.e(error);
				DialogProgress.getInstance().unRegistDialogProgress();
				view.isLoading(false);
			}

			@Override
			public void onFailure(String failure) {
				FeibaLog.e(failure);
				DialogProgress.getInstance().unRegistDialogProgress();
				view.isLoading(false);
			}
		};
	}
	private CommonResponseLogoListener listPassengertListener() {
		return new CommonResponseLogoListener() {


			@Override
			public void onResponse(String response) {
				try {
					// An exact "[]" string means no passengers; a null response throws here and is
					// only logged by the outer catch.
					if(response.equals("[]")){
						view.shipaddress_lay.setVisibility(View.VISIBLE);
						view.initLayListEndsLoading(2,false, false, true);
					}else {
						view.initLayListEndsLoading(2,false, false, false);
						Gson g = new Gson();
						Type type = new TypeToken<List<CompanyPersonResPonse>>(){}.getType();
						List<CompanyPersonResPonse> co = g.fromJson(response, type);
						List<CompanyPersonResPonse> lip = new ArrayList<>();
						for(CompanyPersonResPonse companyPersonResPonse : co){
							// Each parsed entry is copied field by field into a new object, and
							// then userId is forced to "0" and stypetype to "1" whatever the
							// server sent.
							CompanyPersonResPonse c =new CompanyPersonResPonse();
							c.setPassengerId(companyPersonResPonse.getPassengerId());
							c.setName(companyPersonResPonse.getName());
							c.setIdcardType(companyPersonResPonse.getIdcardType());
							c.setIdcardCode(companyPersonResPonse.getIdcardCode());
							c.setIsEmployee(companyPersonResPonse.getIsEmployee());
							c.setPassengerUserId(companyPersonResPonse.getPassengerUserId());
							c.setCardEndTime(companyPersonResPonse.getCardEndTime());
							c.setPhone(companyPersonResPonse.getPhone());
							c.setSex(companyPersonResPonse.getSex());
							c.setBirthday(companyPersonResPonse.getBirthday());
							c.setUserPosition(companyPersonResPonse.getUserPosition());
							c.setUserId("0");
							c.setStypetype("1");
							//乘车人名字拼音
							try {
								// A null name makes getStrpingyin throw before its own try block,
								// and the catch below then stores an empty pinyin, so every entry
								// is still added to the list.
								String tel = getStrpingyin(companyPersonResPonse.getName());
								if(!TextUtils.isEmpty(tel)){
									c.setPinyin(tel);
								}else {
									c.setPinyin("");
								}
								lip.add(c);
							}catch (Exception e){
								c.setPinyin("");
								lip.add(c);
							}
						}
						// The sort orders passengers by the first letter of their pinyin only. An
						// empty pinyin sorts before any letter.
						Collections.sort(lip, new CityComparator());
						view.initAdapterPass(lip);
					}
					// Runs for both the empty and the non-empty response, so the layout is shown
					// either way.
					view.shipaddress_lay.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					FeibaLog.e(e.getMessage());
				}
			}
			@Override
			public void onError(String error) {
				view.initLayListEndsLoading(2, false, false, false);
			}

			// Failures leave the view unchanged.
			@Override
			public void onFailure(String failure) {
			}
		};
	}
	/**
	 * listAddress
	 */
	private CommonResponseLogoListener getAddressListListener() {
		return new CommonResponseLogoListener() {

			@Override
			public void onResponse(String response) {
				// Unlike the passenger listener there is no try here, so a null response or
				// malformed JSON throws out of onResponse.
				if (response.equals("[]")) {
					view.initLayListEndsLoading(2, false, false, true);
				} else {
					view.initLayListEndsLoading(2, false, false, false);
					Gson g = new Gson();
					Type type = new TypeToken<List<AddressResponseString>>() {
					}.getType();
					List<AddressResponseString> co = g.fromJson(response, type);
					view.initAdapterAddress(co);
				}
			}

			@Override
			public void onError(String error) {
				DialogProgress.getInstance().unRegistDialogProgress();
				view.initLayListEndsLoading(2, false, false, false);
			}

			@Override
			public void onFailure(String failure) {
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		};
	}
	//获取字符串的拼音
	public String getStrpingyin(String character)
	{
		String regex="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]";
		character.replaceAll(regex, "");
		// Builds the spelling one char at a time: each char above code 128 becomes its pinyin, and
		// every other char is copied as is, keeping its case.
		StringBuffer pybf = new StringBuffer();
		try
		{
			char[] arr = character.toCharArray();
			HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
			defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
			defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
			for (int i = 0; i < arr.length; i++)
			{
				// Example: for a name of two ASCII letters followed by one Chinese character, the
				// result is those two letters unchanged followed by the character's lowercase,
				// toneless pinyin.
				if (arr[i] > 128)
				{
					try
					{
						// Only the first reading returned for a character is used, so a character
						// with several readings always maps to the same one.
						pybf.append(PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat)[0]);
					}
					catch (BadHanyuPinyinOutputFormatCombination e)
					{
						// On this error the character is dropped and the loop goes on with the
						// rest of the name.
						e.printStackTrace();
					}
				}
				else
				{
					pybf.append(arr[i]);
				}
			}
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
			// Any other exception during conversion replaces the whole result with "z".
			return "z";
		}
		return pybf.toString();
	}
	public class CityComparator implements Comparator<CompanyPersonResPonse> {

		@Override
		public int compare(CompanyPersonResPonse lhs,
						   CompanyPersonResPonse rhs) {
			// Only the first char of each lowercased pinyin is compared, so names sharing an
			// initial compare equal, and the stable Collections.sort keeps them in server order.
			String a = lhs.getPinyin().toLowerCase();
			a = a.substring(0, Math.min(1, a.length()));
			String b = rhs.getPinyin().toLowerCase();
			b = b.substring(0, Math.min(1, b.length()));

			int flag = a.compareTo(b);
			return flag;
		}

	}
	/**
	 * recyclerView初始化
	 */
	public void initRecyclerView(RecyclerView recyclerView) {
		// The divider thickness comes from the common_marg_onepx dimension and its colour from
		// color_line.
		int Divider_Right = view.mContext.getResources()
				.getDimensionPixelSize(R.dimen.common_marg_onepx);
		Context context = view.mContext;
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
				context,
				LinearLayoutManager.VERTICAL,
				Divider_Right,
				context.getResources()
						.getColor(R.color.color_line));
		recyclerView.addItemDecoration(dividerItemDecoration);
	}
	/**
	 * The passenger list gets the same fixed-size vertical layout, but no divider.
	 */
	public void initRecyclerViewPassenger(RecyclerView recyclerViewPassenger) {
		view.mContext.getResources()
				.getDimensionPixelSize(R.dimen.common_marg_onepx);
		Activity context = view.mContext;
		recyclerViewPassenger.setHasFixedSize(true);
		recyclerViewPassenger.setLayoutManager(new LinearLayoutManager(context));
	}
}
