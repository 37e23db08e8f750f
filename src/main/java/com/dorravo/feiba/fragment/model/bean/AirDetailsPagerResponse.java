/*
 * Holds one bookable fare returned for a flight's detail view: its ids, prices, discount, fees,
 * cabin codes, channel and VIP data, refund, change and transfer rules, and boolean flags for
 * manual price checks. Every member is a plain field with a getter and setter, so the class does
 * no parsing, checking or arithmetic, and values go out exactly as they were set. Fields start as
 * null, and the boolean ones as false, until a deserializer or caller fills them. Rules sit in the
 * nested Policy object, which a caller reaches through getPolicy() and which may be null.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 单程机票详情-航班筛选--接口返回实体类
 * **/
public class AirDetailsPagerResponse extends BaseBean{
	
    /**
     * Java serialization reads this id only when the type is Serializable; keeping the value fixed
     * lets stored forms still load after fields are added, while changing it makes old forms fail
     * to load with InvalidClassException.
     */
    public static final long serialVersionUID = -661601923614859423L;

	/**
	 * Ids such as channelId, flightId, ticketId and channelInfoId are opaque strings; no member
	 * here checks their format or ties one to another.
	 */
	private String channelId;
	
	private String flightId;//航班Id
	
	private String ticketId;//机票id
	
	/**
	 * Money, discount and occupancy values are all strings, so any sum needs parsing first: for
	 * price "800", buildFee "50" and oilFee "0", a caller converts each, for instance with new
	 * BigDecimal, and gets 850. A null value makes that constructor throw NullPointerException and
	 * an empty one NumberFormatException, so check before parsing.
	 */
	private String price;//机票价
	
	private String discount;//机票折扣
	
	private String discountMoney;//优惠金额
	
	private String quantity;//上座率
	
	private String seatClassName;//舱位
	
	private String seatClassCode;//子舱位
	
	/**
	 * Yes/no flags such as isDynamic, isPat, vipIsSelf and isWebSite are strings, not booleans;
	 * writing the literal first, as in "1".equals(isPat), gives false for null instead of
	 * throwing.
	 */
	private String isDynamic;//是否是动态舱位
	
	private String isPat;//是否是PAT
	
	private String buildFee;//建设费
	
	private String oilFee;//燃油费
	
	private String mainClassCode;//主舱码
	
	private String mainClassName;//主舱位名称
	
	private String channelInfoId;
	
	private String purchasePrice;//采购价
	
	/**
	 * Null until set; callers must check it before reading refund or change rules through it.
	 */
	private Policy policy;//退改签政策
	
	private String gpPrice;
	
	private String ticketPrice;
	
	private String vipPrice;
	
	private String vipIsSelf;
	
	private String vipCode;
	
	private String isWebSite;
	
	private ChangeFlightFeeInfo changeFlightFeeInfo;
	
	private BkSearchWithRedisIdParams bkSearchWithRedisIdParams;

	//国航特殊舱位标识
	private boolean manualCheckPrice;//是否校验舱位价格
	
	/**
	 * Read by isManualCheckPrice() and written by setManualCheckPrice(); as a primitive it is
	 * false whenever no value was set.
	 */
	private boolean isManualCheckPrice;
		
	public String getIsWebSite() {
		return isWebSite;
	}

	public void setIsWebSite(String isWebSite) {
		this.isWebSite = isWebSite;
	}
	
	public String getPurchasePrice() {
		return purchasePrice;
	}

	public void setPurchasePrice(String purchasePrice) {
		this.purchasePrice = purchasePrice;
	}
	
	public String getDiscountMoney() {
		return discountMoney;
	}

	public void setDiscountMoney(String discountMoney) {
		this.discountMoney = discountMoney;
	}
	
	public boolean isManualCheckPrice() {
		return isManualCheckPrice;
	}

	public void setManualCheckPrice(boolean isManualCheckPrice) {
		this.isManualCheckPrice = isManualCheckPrice;
	}

	public BkSearchWithRedisIdParams getBkSearchWithRedisIdParams() {
		return bkSearchWithRedisIdParams;
	}

	public void setBkSearchWithRedisIdParams(BkSearchWithRedisIdParams bkSearchWithRedisIdParams) {
		this.bkSearchWithRedisIdParams = bkSearchWithRedisIdParams;
	}

	//航变费
	public ChangeFlightFeeInfo getChangeFlightFeeInfo() {
		return changeFlightFeeInfo;
	}

	public void setChangeFlightFeeInfo(ChangeFlightFeeInfo changeFlightFeeInfo) {
		this.changeFlightFeeInfo = changeFlightFeeInfo;
	}

	public String getVipCode() {
		return vipCode;
	}

	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}

	public String getVipPrice() {
		return vipPrice;
	}

	public void setVipPrice(String vipPrice) {
		this.vipPrice = vipPrice;
	}

	public String getVipIsSelf() {
		return vipIsSelf;
	}

	public void setVipIsSelf(String vipIsSelf) {
		this.vipIsSelf = vipIsSelf;
	}

	public String getTicketPrice() {
		return ticketPrice;
	}

	public void setTicketPrice(String ticketPrice) {
		this.ticketPrice = ticketPrice;
	}
	public String getGpPrice() {
		return gpPrice;
	}

	public void setGpPrice(String gpPrice) {
		this.gpPrice = gpPrice;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public String getFlightId() {
		return flightId;
	}

	public void setFlightId(String flightId) {
		this.flightId = flightId;
	}

	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getSeatClassName() {
		return seatClassName;
	}

	public void setSeatClassName(String seatClassName) {
		this.seatClassName = seatClassName;
	}

	public String getSeatClassCode() {
		return seatClassCode;
	}

	public void setSeatClassCode(String seatClassCode) {
		this.seatClassCode = seatClassCode;
	}

	public String getIsDynamic() {
		return isDynamic;
	}

	public void setIsDynamic(String isDynamic) {
		this.isDynamic = isDynamic;
	}

	public String getIsPat() {
		return isPat;
	}

	public void setIsPat(String isPat) {
		this.isPat = isPat;
	}

	public Policy getPolicy() {
		return policy;
	}

	public void setPolicy(Policy policy) {
		this.policy = policy;
	}

	public String getBuildFee() {
		return buildFee;
	}

	public void setBuildFee(String buildFee) {
		this.buildFee = buildFee;
	}

	public String getOilFee() {
		return oilFee;
	}

	public void setOilFee(String oilFee) {
		this.oilFee = oilFee;
	}

	public String getMainClassCode() {
		return mainClassCode;
	}

	public void setMainClassCode(String mainClassCode) {
		this.mainClassCode = mainClassCode;
	}

	public String getMainClassName() {
		return mainClassName;
	}

	public void setMainClassName(String mainClassName) {
		this.mainClassName = mainClassName;
	}
	
	public String getChannelInfoId() {
		return channelInfoId;
	}

	public void setChannelInfoId(String channelInfoId) {
		this.channelInfoId = channelInfoId;
	}

	/**
	 * Policy is an inner class, not static, so each instance belongs to an enclosing
	 * AirDetailsPagerResponse and plain code must create it as outer.new Policy(). Its fields
	 * mirror the static Tickets.Policy of the list response, plus the baggage, price-type and
	 * point-charge data that one lacks.
	 */
	public class Policy{
		private String isRefund;//是否允许退票
		
		private String refundPolicy;//退票政策
		
		private String refundParams;//退票政策集合
		
		private String isChange;//是否允许改签
		
		private String changePolicy;//改签政策
		
		private String changeParams;//改签政策
		
		private String isSign;//是否允许签转
		
		private String signPolicy;//签转政策
		
		private String signParams;//签转政策集合
		
		/**
		 * Each time-point string comes with a before and an after fee string, for refund and for
		 * change; the class stores all of them independently and never checks that they agree.
		 */
		private String refundTimePoint;//退票时间段
		
		private String refundAmountBefore;//退票前手续费
		
		private String refundAmountAfter;//退票后手续费
		
		private String changeTimePoint;//改签时间段
		
		private String changeAmountBefore;//改签手续费
		
		private String changeAmountAfter;//改签后手续费
		
		private String baggageInfo;//行李政策
		
		/**
		 * Stored as the raw code string; nothing here maps it to a number or rejects codes outside
		 * the ones listed beside it.
		 */
		private String tgPriceType;  //淘宝-价格类型(0：基准价  1:加价 2：降价)
	
		/**
		 * Null when never set; null and an empty list are kept apart, so loops over it must check
		 * for null first.
		 */
		private List<TgqPointChargeInfo> tgqPointChargeInfoList;//淘宝-改签 差价+手续费集合

    public String getIsRefund() {
			return isRefund;
		}
		public void setIsRefund(String isRefund) {
			this.isRefund = isRefund;
		}
		public String getRefundPolicy() {
			return refundPolicy;
		}
		public void setRefundPolicy(String refundPolicy) {
			this.refundPolicy = refundPolicy;
		}
		public String getRefundParams() {
			return refundParams;
		}
		public void setRefundParams(String refundParams) {
			this.refundParams = refundParams;
		}
		public String getIsChange() {
			return isChange;
		}
		public void setIsChange(String isChange) {
			this.isChange = isChange;
		}
		public String getChangePolicy() {
			return changePolicy;
		}
		public void setChangePolicy(String changePolicy) {
			this.changePolicy = changePolicy;
		}
		public String getChangeParams() {
			return changeParams;
		}
		public void setChangeParams(String changeParams) {
			this.changeParams = changeParams;
		}
		public String getIsSign() {
			return isSign;
		}
		public void setIsSign(String isSign) {
			this.isSign = isSign;
		}
		public String getSignPolicy() {
			return signPolicy;
		}
		public void setSignPolicy(String signPolicy) {
			this.signPolicy = signPolicy;
		}
		public String getSignParams() {
			return signParams;
		}
		public void setSignParams(String signParams) {
			this.signParams = signParams;
		}
    public String getRefundTimePoint() {
      return refundTimePoint;
    }
    public void setRefundTimePoint(String refundTimePoint) {
      this.refundTimePoint = refundTimePoint;
    }
    public String getRefundAmountBefore() {
      return refundAmountBefore;
    }
    public void setRefundAmountBefore(String refundAmountBefore) {
      this.refundAmountBefore = refundAmountBefore;
    }
    public String getRefundAmountAfter() {
      return refundAmountAfter;
    }
    public void setRefundAmountAfter(String refundAmountAfter) {
      this.refundAmountAfter = refundAmountAfter;
    }
    public String getChangeTimePoint() {
      return changeTimePoint;
    }
    public void setChangeTimePoint(String changeTimePoint) {
      this.changeTimePoint = changeTimePoint;
    }
    public String getChangeAmountBefore() {
      return changeAmountBefore;
    }
    public void setChangeAmountBefore(String changeAmountBefore) {
      this.changeAmountBefore = changeAmountBefore;
    }
    public String getChangeAmountAfter() {
      return changeAmountAfter;
    }
    public void setChangeAmountAfter(String changeAmountAfter) {
      this.changeAmountAfter = changeAmountAfter;
    }
		/**
		 * Returns the stored list itself, not a copy, so adding or removing entries through it
		 * changes this Policy.
		 */
		public List<TgqPointChargeInfo> getTgqPointChargeInfoList() {
			return tgqPointChargeInfoList;
		}
		public void setTgqPointChargeInfoList(List<TgqPointChargeInfo> tgqPointChargeInfoList) {
			this.tgqPointChargeInfoList = tgqPointChargeInfoList;
		}

		public String getBaggageInfo() {
			return baggageInfo;
		}

		public void setBaggageInfo(String baggageInfo) {
			this.baggageInfo = baggageInfo;
		}


		public String getTgPriceType() {
			return tgPriceType;
		}

		public void setTgPriceType(String tgPriceType) {
			this.tgPriceType = tgPriceType;
		}
	}
}
