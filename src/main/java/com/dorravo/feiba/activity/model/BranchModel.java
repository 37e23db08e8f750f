package com.dorravo.feiba.activity.model;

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

public class BranchModel implements IMainModel {

    @Override
    public BaseFragment getFragment(int position) {
        switch (position){
            case 0:{
                return MeFragment.newInstance();
            }
            case 1:{
                return SettingFragment.newInstance();
            }
            case 2:{
                return OrderSearchFrament.newInstance();
            }
            case 3:{
                return LogoBackFrament.newInstance();
            }
            case 4:{
                return PhotoSelectFragment.newInstance(2,0x06);
            }
            case 5:{
                return PhotoSelectFragment.newInstance(1,0x01);
            }
            case 6:{
                return ClipImageFragment.newInstance();
            }
            case 7:{
                return CityListFrament.newInstance();
            }
            case 8:{
                return DataListFrament.newInstance();
            }
            case 9:{
                return AirListFrament.newInstance();
            }
            case 10:{
                return LogoReSetFrament.newInstance();
            }
            case 11:{
                return SelectFragment.newInstance();
            }
            case 12:{
                return AirDetailFragment.newInstance();
            }
            case 13:{
                return AddPersonFragment.newInstance();
            }
            case 15:{
                return OrderWriteFrament.newInstance();
            }
            case 16:{
                return SelectPassengerFrament.newInstance();
            }
            case 17:{
                return  ShipAddressFrament.newInstance();
            }
            case  18:{
                return  AddShipDistFrament.newInstance();
            }
            case 19:{
                return PersonDetFrament.newInstance();
            }
            case 20:{
                return MeOrderDetFrament.newInstance();
            }
            case 21:{
                return AppalyUpFrament.newInstance();
            }
            case 22:{
                return CommonInfoFrament.newInstance();
            }
            case 23:{
                return CommonAddressFrament.newInstance();
            }
            case 24:{
                return AboutMeFrament.newInstance();
            }
            case 25:{
                return FeedBackFrament.newInstance();
            }
            case 26:{
                return OrderListFragment.newInstance();
            }
            case 27:{
                return ScoreCardFrament.newInstance();
            }
            case 28:{
                return PayStateFrament.newInstance();
            }
            case 29:{
                return ChangeAirlistFrament.newInstance();
            }
            case 30:{
                return ChangeStateFrament.newInstance();
            }
            case 31:{
                return RefuseStateFrament.newInstance();
            }
            case 32:{
                return ChangePassWordFragment.newInstance();
            }
            case 33:{
                return ReturnAirListFrament.newInstance();
            }
            case 34:{
                return ReturnAirDetailFragment.newInstance();
            }
            case 35:{
                return MyPolicFrament.newInstance();
            }
            case 36:{
                return DataListOrderSearchFrament.newInstance();
            }
            case 37:{
                return KwHotelAddFragment.newInstance();
            }
            case 38:{
                return HotelListFragment.newInstance();
            }
            case 39:{
                return HotelDateFragment.newInstance();
            }
            case 40:{
                return HotelDetailsFragment.newInstance();
            }
            case 41:{
                return HotelInformationFragment.newInstance();
            }
            case 42:{
                return OrderHotelListFragment.newInstance();
            }
            case 43:{
                return HotelCityListFragment.newInstance();
            }
            case 44:{
                return HotelRoomPriceFragment.newInstance();
            }
            case 45:{
                return HotelOrderWriteFragment.newInstance();
            }
            case 46:{
                return HotelOrderSubmitFragment.newInstance();
            }
            case 47:{
                return HotelOrderDetalisFragment.newInstance();
            }
            case 48:{
                return HotelRoomPhotoFragment.newInstance();
            }
            case 49:{
                return ChooseToPlaceFragment.newInstance();
            }
            case 50:{
                return HotelFragment.newInstance();
            }
            case 51:{
                return OrderSearchFrament.newInstance();
            }
            case 52://火车票
                return TrainFragment.newInstance();
            case 53:  //账号申请
                return  ApplyAccountFragment.newInstance();
            case  54://火车票列表
                return TrainListFragment.newInstance();
            case  55://火车票订单填写
                return TrainOrderWriteFragment.newInstance();
            case  56://12306购票信息
                return TrainWebSiteFragment.newInstance();
            case  57://火车票订单列表
                return TrainOrderListFragment.newInstance();
            case   58://时刻列表
                return  TrainTimeTableFragment.newInstance();
            case  59://支付状态
                return  TrainPayStateFragment.newInstance();
            case 60://火车票订单详情页
                return TrainOrderDetailFragment.newInstance();
            case 61://租车
                return CarFragment.newInstance();
            case 62://火车票退改签规则
                return TrainRefundEndorseFragment.newInstance();
            case 63://退票改签列表页
                return ChangeTrainListFragment.newInstance();
            case 64://退票改签订单填写页
                return ChangeTrainOrderWriteFragment.newInstance();
            case 65://选择城市
                return TrainCityListFragment.newInstance();
            case 66://选择审批人
                return SelectApprovalFragment.newInstance();
            case 67://选择审批人
                return ChooseApprovalPersonFragment.newInstance();
            case 68://超标审批
                return ApprovalListDetailsFragment.newInstance();
            case 69://国际机票
                return InternationAirTicketFragment.newInstance();
            case 70://国际票订单列表
                return InternationOrderListFragment.newInstance();
            case 71://国际票订单详情
                return InternationalOrderDetailFragment.newInstance();
            case 72://国际票选择城市
                return  InternationalCityListFragment.newInstance();
            case 73://国际票订单提交预览
                return InternationalSubmitFragment.newInstance();
            case 74://消息中心
                return MessageCenterFragment.newInstance();
            case 75://消息通知
                return NotificationDetailFragment.newInstance();
            case 76://航班动态查询
                return FlightDynamicQueryFragment.newInstance();
            case 77://航班动态列表
                return FlightdDynamicListFragment.newInstance();
            case 78://航班动态详情
                return FlightDynamicQueryDetailFragment.newInstance();
            case 79://发票信息
                return InvoiceInfoFragment.newInstance();
            case 80://财务报销
                return FinancialReimAddFragment.newInstance();
            case 81:
                return GovernmentSeatFragment.newInstance();
            case 82://租车订单列表
                return CarOrderListFragment.newInstance();
            case 83://租车订单详情
                return CarOrderDetailFragment.newInstance();
            case 84://火车票座位选择
                return TrainSeatSelectFragment.newInstance();
            case 85:
                return BannerFragment.newInstance();
            case 86://火车票订单后续页
                return  TrainTicketAfterFragment.newInstance();
            case 87://变更详情页
                return ChangeAirDetailFragment.newInstance();
            case 88://变更填写页
                return ChangeAirOrderWriteFragment.newInstance();
            case 89://退票
                return RefundAirFragment.newInstance();
            case 90:
                return EndorsedSupplementFragment.newInstance();
            case 91:
                return RefundEndorseDetailFragment.newInstance();
            case 92:
                return MyOrderFragment.newInstance();
            case 93://收银台
                return CheckStandFragment.newInstance();
            case 94://行程详情
                return TripDetailFragment.newInstance();
            case 95://地图详情
                return AMapDetailFragment.newInstance();
            case 96://验证码
                return VerificationCodeFragment.newInstance();
            case 97://票价详情
                return PriceDetailFragment.newInstance();
            case 98://保险详情
                return InsDetailFragment.newInstance();
            case 99://违规详情
                return ViolationDetailFragment.newInstance();
            case 100://日程
                return ScheduleFragment.newInstance();
            case 101://出差申请
                return BusinessTripApplyFragment.newInstance();
            case 102://选择交通工具
                return TrafficToolsFragment.newInstance();
            case 103://住宿配置
                return HotelAccommodationFragment.newInstance();
            case 104://退改签详情
                return TrainRefundEndordeDetailFragment.newInstance();
            case 105://退改签确认页
                return TrainRefundConfirmFragment.newInstance();
            case 106://改签支付页
                return TrainChangePayFragment.newInstance();
            case 107://我的报销
                return NewReimburseFragment.newInstance();
            case 108://报销审批详情
                return ReimburseApprovalDetailFragment.newInstance();
            case 109://报销详情
                return ReimburseDetailFragment.newInstance();
            case 110://添加报销明细
                return ReimburseAddDetailFragment.newInstance();
            case 111://导入订单类型
                return ImportOrderTypeFragment.newInstance();
            case 112://导入订单列表
                return ImportOrderListFragment.newInstance();
            case 113://选择报销出差
                return ReimburseSelectTravelFragment.newInstance();
            case 114://分摊详情
                return DivideDetailFragment.newInstance();
            case 115://开户银行
                return BankFragment.newInstance();
            case 116://国家
                return CountryFragment.newInstance();
            case 117:
                return PrivacyPolicyFragment.newInstance();//隐私政策
            case 118://我的业务
                return MyBusinessFragment.newInstance();
            default:
                return null;
        }
    }
}
