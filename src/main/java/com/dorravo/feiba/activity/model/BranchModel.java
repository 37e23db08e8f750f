/*
 * Maps an int screen key, defined as a constant on BranchActivity, to a newly created fragment
 * that the branch activity can host. getFragment is the only entry point: it switches on the key,
 * calls the matching fragment class's static newInstance factory and returns the result, or null
 * when the key matches no case. The model keeps no fields, so every call builds a separate
 * fragment instance, and calls can be made in any order and repeated freely.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.AMapDetailFragment;
import com.dorravo.feiba.fragment.AboutMeFrament;
import com.dorravo.feiba.fragment.AddPersonFragment;
import com.dorravo.feiba.fragment.AddShipDistFrament;
import com.dorravo.feiba.fragment.AirDetailFragment;
import com.dorravo.feiba.fragment.AirListFrament;
import com.dorravo.feiba.fragment.AppalyUpFrament;
import com.dorravo.feiba.fragment.ApplyAccountFragment;
import com.dorravo.feiba.fragment.ApprovalListDetailsFragment;
import com.dorravo.feiba.fragment.BankFragment;
import com.dorravo.feiba.fragment.BannerFragment;
import com.dorravo.feiba.fragment.BusinessTripApplyFragment;
import com.dorravo.feiba.fragment.CarFragment;
import com.dorravo.feiba.fragment.CarOrderDetailFragment;
import com.dorravo.feiba.fragment.CarOrderListFragment;
import com.dorravo.feiba.fragment.ChangeAirDetailFragment;
import com.dorravo.feiba.fragment.ChangeAirOrderWriteFragment;
import com.dorravo.feiba.fragment.ChangeAirlistFrament;
import com.dorravo.feiba.fragment.ChangePassWordFragment;
import com.dorravo.feiba.fragment.ChangeStateFrament;
import com.dorravo.feiba.fragment.ChangeTrainListFragment;
import com.dorravo.feiba.fragment.ChangeTrainOrderWriteFragment;
import com.dorravo.feiba.fragment.CheckStandFragment;
import com.dorravo.feiba.fragment.ChooseApprovalPersonFragment;
import com.dorravo.feiba.fragment.ChooseToPlaceFragment;
import com.dorravo.feiba.fragment.CityListFrament;
import com.dorravo.feiba.fragment.ClipImageFragment;
import com.dorravo.feiba.fragment.CommonAddressFrament;
import com.dorravo.feiba.fragment.CommonInfoFrament;
import com.dorravo.feiba.fragment.CountryFragment;
import com.dorravo.feiba.fragment.DataListFrament;
import com.dorravo.feiba.fragment.DataListOrderSearchFrament;
import com.dorravo.feiba.fragment.DivideDetailFragment;
import com.dorravo.feiba.fragment.EndorsedSupplementFragment;
import com.dorravo.feiba.fragment.FeedBackFrament;
import com.dorravo.feiba.fragment.FinancialReimAddFragment;
import com.dorravo.feiba.fragment.FlightDynamicQueryDetailFragment;
import com.dorravo.feiba.fragment.FlightDynamicQueryFragment;
import com.dorravo.feiba.fragment.FlightdDynamicListFragment;
import com.dorravo.feiba.fragment.GovernmentSeatFragment;
import com.dorravo.feiba.fragment.HotelAccommodationFragment;
import com.dorravo.feiba.fragment.HotelCityListFragment;
import com.dorravo.feiba.fragment.HotelDateFragment;
import com.dorravo.feiba.fragment.HotelDetailsFragment;
import com.dorravo.feiba.fragment.HotelFragment;
import com.dorravo.feiba.fragment.HotelInformationFragment;
import com.dorravo.feiba.fragment.HotelListFragment;
import com.dorravo.feiba.fragment.HotelOrderDetalisFragment;
import com.dorravo.feiba.fragment.HotelOrderSubmitFragment;
import com.dorravo.feiba.fragment.HotelOrderWriteFragment;
import com.dorravo.feiba.fragment.HotelRoomPhotoFragment;
import com.dorravo.feiba.fragment.HotelRoomPriceFragment;
import com.dorravo.feiba.fragment.ImportOrderListFragment;
import com.dorravo.feiba.fragment.ImportOrderTypeFragment;
import com.dorravo.feiba.fragment.InsDetailFragment;
import com.dorravo.feiba.fragment.InternationAirTicketFragment;
import com.dorravo.feiba.fragment.InternationOrderListFragment;
import com.dorravo.feiba.fragment.InternationalCityListFragment;
import com.dorravo.feiba.fragment.InternationalOrderDetailFragment;
import com.dorravo.feiba.fragment.InternationalSubmitFragment;
import com.dorravo.feiba.fragment.InvoiceInfoFragment;
import com.dorravo.feiba.fragment.KwHotelAddFragment;
import com.dorravo.feiba.fragment.LogoBackFrament;
import com.dorravo.feiba.fragment.LogoReSetFrament;
import com.dorravo.feiba.fragment.MeFragment;
import com.dorravo.feiba.fragment.MeOrderDetFrament;
import com.dorravo.feiba.fragment.MessageCenterFragment;
import com.dorravo.feiba.fragment.MyBusinessFragment;
import com.dorravo.feiba.fragment.MyOrderFragment;
import com.dorravo.feiba.fragment.MyPolicFrament;
import com.dorravo.feiba.fragment.NewReimburseFragment;
import com.dorravo.feiba.fragment.NotificationDetailFragment;
import com.dorravo.feiba.fragment.OrderHotelListFragment;
import com.dorravo.feiba.fragment.OrderListFragment;
import com.dorravo.feiba.fragment.OrderSearchFrament;
import com.dorravo.feiba.fragment.OrderWriteFrament;
import com.dorravo.feiba.fragment.PayStateFrament;
import com.dorravo.feiba.fragment.PersonDetFrament;
import com.dorravo.feiba.fragment.PhotoSelectFragment;
import com.dorravo.feiba.fragment.PriceDetailFragment;
import com.dorravo.feiba.fragment.PrivacyPolicyFragment;
import com.dorravo.feiba.fragment.RefundAirFragment;
import com.dorravo.feiba.fragment.RefundEndorseDetailFragment;
import com.dorravo.feiba.fragment.RefuseStateFrament;
import com.dorravo.feiba.fragment.ReimburseAddDetailFragment;
import com.dorravo.feiba.fragment.ReimburseApprovalDetailFragment;
import com.dorravo.feiba.fragment.ReimburseDetailFragment;
import com.dorravo.feiba.fragment.ReimburseSelectTravelFragment;
import com.dorravo.feiba.fragment.ReturnAirDetailFragment;
import com.dorravo.feiba.fragment.ReturnAirListFrament;
import com.dorravo.feiba.fragment.ScheduleFragment;
import com.dorravo.feiba.fragment.ScoreCardFrament;
import com.dorravo.feiba.fragment.SelectApprovalFragment;
import com.dorravo.feiba.fragment.SelectFragment;
import com.dorravo.feiba.fragment.SelectPassengerFrament;
import com.dorravo.feiba.fragment.SettingFragment;
import com.dorravo.feiba.fragment.ShipAddressFrament;
import com.dorravo.feiba.fragment.TrafficToolsFragment;
import com.dorravo.feiba.fragment.TrainChangePayFragment;
import com.dorravo.feiba.fragment.TrainCityListFragment;
import com.dorravo.feiba.fragment.TrainFragment;
import com.dorravo.feiba.fragment.TrainListFragment;
import com.dorravo.feiba.fragment.TrainOrderDetailFragment;
import com.dorravo.feiba.fragment.TrainOrderListFragment;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.dorravo.feiba.fragment.TrainPayStateFragment;
import com.dorravo.feiba.fragment.TrainRefundConfirmFragment;
import com.dorravo.feiba.fragment.TrainRefundEndordeDetailFragment;
import com.dorravo.feiba.fragment.TrainRefundEndorseFragment;
import com.dorravo.feiba.fragment.TrainSeatSelectFragment;
import com.dorravo.feiba.fragment.TrainTicketAfterFragment;
import com.dorravo.feiba.fragment.TrainTimeTableFragment;
import com.dorravo.feiba.fragment.TrainWebSiteFragment;
import com.dorravo.feiba.fragment.TripDetailFragment;
import com.dorravo.feiba.fragment.VerificationCodeFragment;
import com.dorravo.feiba.fragment.ViolationDetailFragment;

/**
 * Implements IMainModel as a stateless lookup table. Adding a screen takes three steps: a
 * BranchActivity constant, an import of its fragment, and one case here. Without the case,
 * getFragment returns null for the new key.
 */
public class BranchModel implements IMainModel {

    /**
     * position is compared only against BranchActivity constants and is never used as a list
     * index. Any int that equals none of them yields null rather than an exception.
     */
    @Override
    public BaseFragment getFragment(int position) {
        // Case labels must be compile-time int constants with distinct values. If two
        // BranchActivity constants ever shared a value, this switch would fail to compile, which
        // keeps each key value tied to exactly one fragment.
        switch (position){
            // The ORDER key returns MeFragment, not an order list. The order list screens are
            // reached through ORDERLIST, HOTELORDER or MYORDER instead.
            case BranchActivity.ORDER:{
                return MeFragment.newInstance();
            }
            case BranchActivity.SETTING:{
                return SettingFragment.newInstance();
            }
            // ORDERSEARCH and AIRTICKET both build an OrderSearchFrament, each call a new
            // instance, so either key opens the same screen. To make the two keys differ, edit
            // only one of the two cases.
            case BranchActivity.ORDERSEARCH:{
                return OrderSearchFrament.newInstance();
            }
            case BranchActivity.LGGOBACK:{
                return LogoBackFrament.newInstance();
            }
            case BranchActivity.SELECT_PHOTO:{
                // The two photo-selection keys share PhotoSelectFragment and differ only in the
                // two int arguments passed to its factory: this key passes 2 and 0x06, and
                // SELECT_PHOTO_DEMAND passes 1 and 0x01. What those values mean is decided inside
                // PhotoSelectFragment.
                return PhotoSelectFragment.newInstance(2,0x06);
            }
            case BranchActivity.SELECT_PHOTO_DEMAND:{
                // This case calls the same two-argument factory as SELECT_PHOTO, so a change to
                // PhotoSelectFragment.newInstance's parameter list must be applied to both cases.
                return PhotoSelectFragment.newInstance(1,0x01);
            }
            case BranchActivity.IMAGE_CROP:{
                return ClipImageFragment.newInstance();
            }
            case BranchActivity.CITYLIST:{
                return CityListFrament.newInstance();
            }
            // DATALIST and DATALISTMAIN lead to different classes. This one builds
            // DataListFrament, while DATALISTMAIN builds DataListOrderSearchFrament.
            case BranchActivity.DATALIST:{
                return DataListFrament.newInstance();
            }
            case BranchActivity.AIRLIST:{
                return AirListFrament.newInstance();
            }
            case BranchActivity.LGGORESET:{
                return LogoReSetFrament.newInstance();
            }
            case BranchActivity.SELECTFRA:{
                return SelectFragment.newInstance();
            }
            case BranchActivity.AIRDETAIL:{
                return AirDetailFragment.newInstance();
            }
            // ADDCONSTENT is the key for AddPersonFragment. The constant and class names do not
            // match, so trace callers of this screen by the key.
            case BranchActivity.ADDCONSTENT:{
                return AddPersonFragment.newInstance();
            }
            case BranchActivity.ORDERWRITE:{
                return OrderWriteFrament.newInstance();
            }
            case BranchActivity.SELECTPASS:{
                return SelectPassengerFrament.newInstance();
            }
            // SHIPDEST builds ShipAddressFrament and ADDSHIPDEST builds AddShipDistFrament. They
            // are separate keys giving separate instances, so opening one never opens the other.
            case BranchActivity.SHIPDEST:{
                return  ShipAddressFrament.newInstance();
            }
            case  BranchActivity.ADDSHIPDEST:{
                return  AddShipDistFrament.newInstance();
            }
            case BranchActivity.PERSONDET:{
                return PersonDetFrament.newInstance();
            }
            // The key MeORDERDET is written in mixed case and must be referenced exactly that way;
            // it builds MeOrderDetFrament.
            case BranchActivity.MeORDERDET:{
                return MeOrderDetFrament.newInstance();
            }
            case BranchActivity.APPALYUP:{
                return AppalyUpFrament.newInstance();
            }
            case BranchActivity.COMMONINFO:{
                return CommonInfoFrament.newInstance();
            }
            case BranchActivity.COMMADDRESS:{
                return CommonAddressFrament.newInstance();
            }
            case BranchActivity.ABOUTME:{
                return AboutMeFrament.newInstance();
            }
            case BranchActivity.FEEDBACK:{
                return FeedBackFrament.newInstance();
            }
            // ORDERLIST builds OrderListFragment, which is a different class from the
            // MyOrderFragment under MYORDER and the OrderHotelListFragment under HOTELORDER.
            case BranchActivity.ORDERLIST:{
                return OrderListFragment.newInstance();
            }
            case BranchActivity.SCORELIST:{
                return ScoreCardFrament.newInstance();
            }
            case BranchActivity.PAYSTATE:{
                return PayStateFrament.newInstance();
            }
            // CHANGEAIRLIST builds ChangeAirlistFrament. The train counterpart is the separate
            // CHANGETRAINLIST key further down, which returns ChangeTrainListFragment.
            case BranchActivity.CHANGEAIRLIST:{
                return ChangeAirlistFrament.newInstance();
            }
            case BranchActivity.CHANGESTATE:{
                return ChangeStateFrament.newInstance();
            }
            case BranchActivity.REFUSESTATE:{
                return RefuseStateFrament.newInstance();
            }
            case BranchActivity.CHANGEPASSWORD:{
                return ChangePassWordFragment.newInstance();
            }
            case BranchActivity.RETURNAIRLIST:{
                return ReturnAirListFrament.newInstance();
            }
            case BranchActivity.RETURNAIRDETAIL:{
                return ReturnAirDetailFragment.newInstance();
            }
            case BranchActivity.MYPOLIC:{
                return MyPolicFrament.newInstance();
            }
            case BranchActivity.DATALISTMAIN:{
                return DataListOrderSearchFrament.newInstance();
            }
            case BranchActivity.KWHOTELADDRESS:{
                return KwHotelAddFragment.newInstance();
            }
            case BranchActivity.HOTELLIST:{
                return HotelListFragment.newInstance();
            }
            case BranchActivity.HOTELDATE:{
                return HotelDateFragment.newInstance();
            }
            case BranchActivity.HOTELDETAILS:{
                return HotelDetailsFragment.newInstance();
            }
            // HOTELMESSAGE maps to HotelInformationFragment, a different class from the
            // HotelDetailsFragment that HOTELDETAILS returns.
            case BranchActivity.HOTELMESSAGE:{
                return HotelInformationFragment.newInstance();
            }
            // HOTELORDER builds OrderHotelListFragment. HOTELORDERWRITE, HOTELORDERSUBMIT and
            // HOTELORDERDETALIS below each build their own separate hotel order fragment.
            case BranchActivity.HOTELORDER:{
                return OrderHotelListFragment.newInstance();
            }
            case BranchActivity.HOTELCITYLIST:{
                return HotelCityListFragment.newInstance();
            }
            case BranchActivity.HOTELROOMPRICE:{
                return HotelRoomPriceFragment.newInstance();
            }
            case BranchActivity.HOTELORDERWRITE:{
                return HotelOrderWriteFragment.newInstance();
            }
            case BranchActivity.HOTELORDERSUBMIT:{
                return HotelOrderSubmitFragment.newInstance();
            }
            case BranchActivity.HOTELORDERDETALIS:{
                return HotelOrderDetalisFragment.newInstance();
            }
            case BranchActivity.HOTELROOMPHOTO:{
                return HotelRoomPhotoFragment.newInstance();
            }
            case BranchActivity.CHOOSETOPLACE:{
                return ChooseToPlaceFragment.newInstance();
            }
            // HOTEL is the key for HotelFragment itself. HOTELLIST and the other HOTEL-prefixed
            // keys above return separate classes.
            case BranchActivity.HOTEL:{
                return HotelFragment.newInstance();
            }
            case BranchActivity.AIRTICKET:{
                return OrderSearchFrament.newInstance();
            }
            // From here on the cases drop their braces. This works only because every branch
            // returns at once, so there is no fall-through. A new case that does not end in return
            // would run into the next case's return and hand back the wrong fragment.
            case BranchActivity.TRAIN://火车票
                return TrainFragment.newInstance();
            case BranchActivity.ACCOUNTAPP:  //账号申请
                return  ApplyAccountFragment.newInstance();
            case  BranchActivity.TRAINLIST://火车票列表
                return TrainListFragment.newInstance();
            case  BranchActivity.TRAINORDERWRITE://火车票订单填写
                return TrainOrderWriteFragment.newInstance();
            case  BranchActivity.TRAINWEBSITE://12306购票信息
                return TrainWebSiteFragment.newInstance();
            case  BranchActivity.TRAINORDERLIST://火车票订单列表
                return TrainOrderListFragment.newInstance();
            case   BranchActivity.TRAINTIMETABLE://时刻列表
                return  TrainTimeTableFragment.newInstance();
            case  BranchActivity.TRAINPAYSTATE://支付状态
                return  TrainPayStateFragment.newInstance();
            case BranchActivity.TRAINORDERDETAIL://火车票订单详情页
                return TrainOrderDetailFragment.newInstance();
            // TESTCAR is the key that builds CarFragment. CARORDERLIST and CARORDERDETAIL further
            // down return CarOrderListFragment and CarOrderDetailFragment.
            case BranchActivity.TESTCAR://租车
                return CarFragment.newInstance();
            // TRAINREFUNDENDORSE and TRAINREFUNDENDORDE differ by one letter yet return different
            // classes: this one builds TrainRefundEndorseFragment, and the other builds
            // TrainRefundEndordeDetailFragment. A one-letter slip in the key opens the other
            // screen without any error.
            case BranchActivity.TRAINREFUNDENDORSE://火车票退改签规则
                return TrainRefundEndorseFragment.newInstance();
            case BranchActivity.CHANGETRAINLIST://退票改签列表页
                return ChangeTrainListFragment.newInstance();
            case BranchActivity.CHANGETRAINORDERWRITE://退票改签订单填写页
                return ChangeTrainOrderWriteFragment.newInstance();
            case BranchActivity.APPTRAINCITY://选择城市
                return TrainCityListFragment.newInstance();
            case BranchActivity.SELECTAPPROVAL://选择审批人
                return SelectApprovalFragment.newInstance();
            // SELECTAPPROVAL and CHOOSEAPPROVALPERSON carry the same comment but build different
            // classes, SelectApprovalFragment and ChooseApprovalPersonFragment, so they are not
            // interchangeable.
            case BranchActivity.CHOOSEAPPROVALPERSON://选择审批人
                return ChooseApprovalPersonFragment.newInstance();
            case BranchActivity.APPROVALDETAILS://超标审批
                return ApprovalListDetailsFragment.newInstance();
            // The five INTERNATIONAL-prefixed keys each build a distinct international class. None
            // of them shares a fragment with the domestic flight keys such as AIRLIST or
            // AIRDETAIL.
            case BranchActivity.INTERNATIONALAIRTICKET://国际机票
                return InternationAirTicketFragment.newInstance();
            case BranchActivity.INTERNATIONALORDERLIST://国际票订单列表
                return InternationOrderListFragment.newInstance();
            case BranchActivity.INTERNATIONALORDERDETAIL://国际票订单详情
                return InternationalOrderDetailFragment.newInstance();
            case BranchActivity.INTERNATIONALCITYLIST://国际票选择城市
                return  InternationalCityListFragment.newInstance();
            case BranchActivity.INTERNATIONALSUBMIT://国际票订单提交预览
                return InternationalSubmitFragment.newInstance();
            case BranchActivity.MESSAGECENTER://消息中心
                return MessageCenterFragment.newInstance();
            case BranchActivity.MESSAGECENTERDETAIL://消息通知
                return NotificationDetailFragment.newInstance();
            case BranchActivity.FLIGHTDYNAMIC://航班动态查询
                return FlightDynamicQueryFragment.newInstance();
            case BranchActivity.FLIGHTDYNAMICLIST://航班动态列表
                return FlightdDynamicListFragment.newInstance();
            case BranchActivity.FLIGHTDYNAMICDETAIL://航班动态详情
                return FlightDynamicQueryDetailFragment.newInstance();
            case BranchActivity.INVOICEINFO://发票信息
                return InvoiceInfoFragment.newInstance();
            case BranchActivity.ADDFINANCIALREIM://财务报销
                return FinancialReimAddFragment.newInstance();
            case BranchActivity.GOVERNMENTSEAT:
                return GovernmentSeatFragment.newInstance();
            case BranchActivity.CARORDERLIST://租车订单列表
                return CarOrderListFragment.newInstance();
            case BranchActivity.CARORDERDETAIL://租车订单详情
                return CarOrderDetailFragment.newInstance();
            case BranchActivity.TRAINSEATSELECT://火车票座位选择
                return TrainSeatSelectFragment.newInstance();
            case BranchActivity.BANNER:
                return BannerFragment.newInstance();
            case BranchActivity.TRAINTICKETAFTER://火车票订单后续页
                return  TrainTicketAfterFragment.newInstance();
            case BranchActivity.CHANGEAIRDETAIL://变更详情页
                return ChangeAirDetailFragment.newInstance();
            // CHANGEAIRORDERDETAIL returns the write fragment, ChangeAirOrderWriteFragment. The
            // detail fragment, ChangeAirDetailFragment, sits under CHANGEAIRDETAIL just above.
            case BranchActivity.CHANGEAIRORDERDETAIL://变更填写页
                return ChangeAirOrderWriteFragment.newInstance();
            case BranchActivity.REFUNDAIR://退票
                return RefundAirFragment.newInstance();
            case BranchActivity.ENDORSEDSUPPLEMENT:
                return EndorsedSupplementFragment.newInstance();
            case BranchActivity.REFUNDENDORSEDETAIL:
                return RefundEndorseDetailFragment.newInstance();
            case BranchActivity.MYORDER:
                return MyOrderFragment.newInstance();
            case BranchActivity.CHECKSTAND://收银台
                return CheckStandFragment.newInstance();
            case BranchActivity.TRIPDETAIL://行程详情
                return TripDetailFragment.newInstance();
            case BranchActivity.AMAPDETAIL://地图详情
                return AMapDetailFragment.newInstance();
            case BranchActivity.VERIFICATIONCODE://验证码
                return VerificationCodeFragment.newInstance();
            case BranchActivity.PRICEDETAIL://票价详情
                return PriceDetailFragment.newInstance();
            case BranchActivity.INSDETAIL://保险详情
                return InsDetailFragment.newInstance();
            case BranchActivity.VIOLATIONDETAIL://违规详情
                return ViolationDetailFragment.newInstance();
            // HISTORYTRIP builds ScheduleFragment. The key and class names differ, so look this
            // screen up by key.
            case BranchActivity.HISTORYTRIP://日程
                return ScheduleFragment.newInstance();
            case BranchActivity.BUSINESSTRIPAPPLY://出差申请
                return BusinessTripApplyFragment.newInstance();
            case BranchActivity.TRAFFICTOOLS://选择交通工具
                return TrafficToolsFragment.newInstance();
            case BranchActivity.HOTELACCOMMODATION://住宿配置
                return HotelAccommodationFragment.newInstance();
            case BranchActivity.TRAINREFUNDENDORDE://退改签详情
                return TrainRefundEndordeDetailFragment.newInstance();
            case BranchActivity.TRAINREFUNDCONFIRM://退改签确认页
                return TrainRefundConfirmFragment.newInstance();
            case BranchActivity.TRAINCHANGEPAY://改签支付页
                return TrainChangePayFragment.newInstance();
            // NEWREIMBURSE and the REIMBURSE-prefixed keys below each build a distinct fragment.
            // ADDFINANCIALREIM above builds FinancialReimAddFragment, which is a separate class
            // from the ReimburseAddDetailFragment under REIMBURSEADDDETAIL.
            case BranchActivity.NEWREIMBURSE://我的报销
                return NewReimburseFragment.newInstance();
            case BranchActivity.REIMBURSEAPPROVALDETAIL://报销审批详情
                return ReimburseApprovalDetailFragment.newInstance();
            case BranchActivity.REIMBURSEDETAIL://报销详情
                return ReimburseDetailFragment.newInstance();
            case BranchActivity.REIMBURSEADDDETAIL://添加报销明细
                return ReimburseAddDetailFragment.newInstance();
            case BranchActivity.IMPORTORDERTYPE://导入订单类型
                return ImportOrderTypeFragment.newInstance();
            case BranchActivity.IMPORTORDERLIST://导入订单列表
                return ImportOrderListFragment.newInstance();
            case BranchActivity.REIMBURSESELECTRAVEL://选择报销出差
                return ReimburseSelectTravelFragment.newInstance();
            case BranchActivity.DIVIDEDETAIL://分摊详情
                return DivideDetailFragment.newInstance();
            case BranchActivity.SELECTBANK://开户银行
                return BankFragment.newInstance();
            case BranchActivity.COUNTRYAREA://国家
                return CountryFragment.newInstance();
            case BranchActivity.PRIVACYPOLICY:
                return PrivacyPolicyFragment.newInstance();//隐私政策
            case BranchActivity.MYBUSINESS://我的业务
                return MyBusinessFragment.newInstance();
            // Unknown keys reach this branch and give null, never an exception, so callers of
            // getFragment must check for null before using the result.
            default:
                return null;
        }
    }
}
