/*
 * Describes one flight in a search result list: route, times, airports, terminals, airline,
 * aircraft, meal, the lowest fare as a BigDecimal, the main-carrier data for shared flights,
 * channel ids and a list of Tickets entries with cabin details. Tickets in turn carries its fees
 * and codes plus a static nested Policy with refund, change and transfer rules. Every member is a
 * field with a getter and setter and no logic, so values pass through unchanged and start as null.
 * Unlike the detail response, this class does not extend BaseBean, and its nested classes are
 * static, so they can be created without an outer instance.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;
import java.util.List;

public class AirListResponseString {
    
    /**
     * Kept as a string code; a test such as "1".equals(isShare) handles null, whereas
     * isShare.equals("1") throws NullPointerException when the field is unset.
     */
    private String isShare;//批价是共享航班 1 是共享 2否
    
    /**
     * Dates, times and flying time are unparsed strings, so sorting them as text is only correct
     * when every value uses the same fixed-width format; nothing here enforces one.
     */
    private String flightDate;//航班日期
    
    private String departureCityName;//出发城市
    
    private String departureCityCode;//出发城市code
    
    /**
     * Nothing checks departure against arrival: if both hold bare clock times, an arrival of
     * "01:10" after a departure of "22:30" reads as earlier, so a difference taken from these two
     * strings alone comes out negative.
     */
    private String departureTime;//出发时间
    
    private String departureAirport;//出发机场
    
    private String departureAirportCode;//出发机场code
    
    private String departureTerminal;//出发航站楼
    
    private String destinationCityName;//到达城市
    
    private String destinationCityCode;//到达城市code
    
    private String destinationTime;//到达时间
    
    private String destinationAirport;//到达机场
    
    private String destinationAirportCode;//到达机场code
    
    private String destinationTerminal;//到达航站楼
    
    /**
     * Also a string code, but the note beside it gives "0" for the stopover case, while the note
     * on isShare gives "1" for yes; one helper that treats "1" as true for both would read them in
     * opposite senses.
     */
    private String isStopover;//是否经停0是经停
    
    private String planeType;//飞机型号 
    
    private String flyingTime;//飞行时间
    
    private String airlineCode;//航空公司code
    
    private String airlineShortName;//航空公司简称
    
    private String flightNumber;//客运航班号
    
    private String mealType;//餐食类型
    
    /**
     * The only numeric field; compare it with compareTo, since BigDecimal.equals also weighs
     * scale: new BigDecimal("500.0").equals(new BigDecimal("500.00")) is false, while compareTo
     * returns 0. Nothing here derives it from the tickets, so it holds only what was set.
     */
    private BigDecimal minPrice;//最小价格
    
    /**
     * Shares its name with Tickets.flightId; nothing here keeps the two equal, so a caller
     * matching a ticket to its flight must compare them itself.
     */
    private String flightId;//redis中FlightSOToKey(航班)

    private String discountMoney;//优惠金额
    
    /**
     * String code; values are not checked against the listed cabin types.
     */
    private String seatType;//特殊舱位 携程cabinType（1-经济舱，2-商务舱，3-头等舱）
    
    //共享航班信息
    private String mainFlightNumber;//主航班号
    
    /**
     * Nothing ties these main-carrier fields to isShare: they keep whatever was set, even when
     * isShare marks the flight as not shared.
     */
    private String mainAirlineCode;//主航空公司code 
    
    private String mainAirlineShortName;//主航空公司简称
    
    /**
     * Null until set; getTickets returns this same list, not a copy, so changes made through it
     * alter this flight.
     */
    private List<Tickets> tickets;//舱位明细
    
    /**
     * Kept apart from each Tickets.channelId; the class never compares the two, so they can hold
     * different ids.
     */
    private List<String> channelIdList;//渠道Id集合

	public List<String> getChannelIdList() {
		return channelIdList;
	}

	public void setChannelIdList(List<String> channelIdList) {
		this.channelIdList = channelIdList;
	}

    public String getDiscountMoney() {
		return discountMoney;
	}

	public void setDiscountMoney(String discountMoney) {
		this.discountMoney = discountMoney;
	}

	public String getSeatType() {
		return seatType;
	}

	public void setSeatType(String seatType) {
		this.seatType = seatType;
	}
	public String getDepartureAirportCode() {
		return departureAirportCode;
	}

	public void setDepartureAirportCode(String departureAirportCode) {
		this.departureAirportCode = departureAirportCode;
	}

	public String getDestinationAirportCode() {
		return destinationAirportCode;
	}

	public void setDestinationAirportCode(String destinationAirportCode) {
		this.destinationAirportCode = destinationAirportCode;
	}

	public List<Tickets> getTickets() {
		return tickets;
	}
	
	public String getIsShare() {
		return isShare;
	}

	public void setIsShare(String isShare) {
		this.isShare = isShare;
	}
	
	public void setTickets(List<Tickets> tickets) {
		this.tickets = tickets;
	}
	
	public String getFlightId() {
		return flightId;
	}

	public void setFlightId(String flightId) {
		this.flightId = flightId;
	}

	public String getFlightDate() {
		return flightDate;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	public String getDepartureCityName() {
		return departureCityName;
	}

	public void setDepartureCityName(String departureCityName) {
		this.departureCityName = departureCityName;
	}

	public String getDepartureCityCode() {
		return departureCityCode;
	}

	public void setDepartureCityCode(String departureCityCode) {
		this.departureCityCode = departureCityCode;
	}

	public String getDepartureTime() {
		return departureTime;
	}

	public void setDepartureTime(String departureTime) {
		this.departureTime = departureTime;
	}

	public String getDepartureAirport() {
		return departureAirport;
	}

	public void setDepartureAirport(String departureAirport) {
		this.departureAirport = departureAirport;
	}

	public String getDepartureTerminal() {
		return departureTerminal;
	}

	public void setDepartureTerminal(String departureTerminal) {
		this.departureTerminal = departureTerminal;
	}

	public String getDestinationCityName() {
		return destinationCityName;
	}

	public void setDestinationCityName(String destinationCityName) {
		this.destinationCityName = destinationCityName;
	}

	public String getDestinationCityCode() {
		return destinationCityCode;
	}

	public void setDestinationCityCode(String destinationCityCode) {
		this.destinationCityCode = destinationCityCode;
	}

	public String getDestinationTime() {
		return destinationTime;
	}

	public void setDestinationTime(String destinationTime) {
		this.destinationTime = destinationTime;
	}

	public String getDestinationAirport() {
		return destinationAirport;
	}

	public void setDestinationAirport(String destinationAirport) {
		this.destinationAirport = destinationAirport;
	}

	public String getMainFlightNumber() {
		return mainFlightNumber;
	}

	public void setMainFlightNumber(String mainFlightNumber) {
		this.mainFlightNumber = mainFlightNumber;
	}

	public String getMainAirlineCode() {
		return mainAirlineCode;
	}

	public void setMainAirlineCode(String mainAirlineCode) {
		this.mainAirlineCode = mainAirlineCode;
	}

	public String getMainAirlineShortName() {
		return mainAirlineShortName;
	}

	public void setMainAirlineShortName(String mainAirlineShortName) {
		this.mainAirlineShortName = mainAirlineShortName;
	}

	public String getDestinationTerminal() {
		return destinationTerminal;
	}

	public void setDestinationTerminal(String destinationTerminal) {
		this.destinationTerminal = destinationTerminal;
	}

	public String getIsStopover() {
		return isStopover;
	}

	public void setIsStopover(String isStopover) {
		this.isStopover = isStopover;
	}

	public String getFlyingTime() {
		return flyingTime;
	}

	public void setFlyingTime(String flyingTime) {
		this.flyingTime = flyingTime;
	}

	public String getAirlineCode() {
		return airlineCode;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	public String getAirlineShortName() {
		return airlineShortName;
	}

	public void setAirlineShortName(String airlineShortName) {
		this.airlineShortName = airlineShortName;
	}

	public String getFlightNumber() {
		return flightNumber;
	}

	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}

	public String getPlaneType() {
		return planeType;
	}

	public void setPlaneType(String planeType) {
		this.planeType = planeType;
	}

	public String getMealType() {
		return mealType;
	}

	public void setMealType(String mealType) {
		this.mealType = mealType;
	}

	public BigDecimal getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(BigDecimal minPrice) {
		this.minPrice = minPrice;
	}

	/**
	 * Static nested, so it can be built on its own with new AirListResponseString.Tickets(). All
	 * prices, fees and codes are strings, and like the outer class it only stores values.
	 */
	public static class Tickets{
		/**
		 * Stored separately from buildFee and oilFee: setting either fee leaves serviceFee
		 * unchanged, so for buildFee "50" and oilFee "20" a caller that wants 70 here must compute
		 * and set it.
		 */
		private String serviceFee;//建设费+燃油费
		
	    private String channelId;//渠道Id
		    
		private String flightId;//舱位key-FlightId
		
	    private String buildFee;//建设费
	    
	    private String oilFee;//燃油费
		
		private String ticketId;//舱位key-ticketId
		
		private String price;//舱位价格
		
		private String discount;//舱位折扣
		
		private String quantity;//舱位上座率
		
		private String seatClassName;//舱位名称
		
		private String seatClassCode;//子舱码
		
		private String isDynamic;//是否是动态舱位 1是
		
		private String isPat;//是否是PAT 1是
		
		private String mainClassName;//主舱位名称
		
		private String mainClassCode;//主舱码
		
		private String channelInfoId;//舱位建设费id
		
		private Policy policy;
		
			
		public String getChannelId() {
			return channelId;
		}

		public void setChannelId(String channelId) {
			this.channelId = channelId;
		}

		public String getChannelInfoId() {
			return channelInfoId;
		}

		public void setChannelInfoId(String channelInfoId) {
			this.channelInfoId = channelInfoId;
		}

		public String getOilFee() {
			return oilFee;
		}

		public void setOilFee(String oilFee) {
			this.oilFee = oilFee;
		}

		public String getBuildFee() {
			return buildFee;
		}

		public void setBuildFee(String buildFee) {
			this.buildFee = buildFee;
		}

		public String getMainClassName() {
			return mainClassName;
		}

		public void setMainClassName(String mainClassName) {
			this.mainClassName = mainClassName;
		}

		public String getMainClassCode() {
			return mainClassCode;
		}

		public void setMainClassCode(String mainClassCode) {
			this.mainClassCode = mainClassCode;
		}

		public void setSeatClassCode(String seatClassCode) {
			this.seatClassCode = seatClassCode;
		}
		
		/**
		 * Returns the stored Policy reference, which stays null until setPolicy is called.
		 */
		public Policy getPolicy() {
			return policy;
		}

		public void setPolicy(Policy policy) {
			this.policy = policy;
		}
		
		public String getServiceFee() {
			return serviceFee;
		}

		public void setServiceFee(String serviceFee) {
			this.serviceFee = serviceFee;
		}

		public String getSeatClassCode() {
			return seatClassCode;
		}

		public void setSeatClassode(String seatClassCode) {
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
		
		public String getFlightId() {
			return flightId;
		}

		public void setFlightId(String flightId) {
			this.flightId = flightId;
		}

		/**
		 * Carries the refund, change and transfer rules for one ticket as strings. It has the same
		 * fields as the detail response's Policy except baggageInfo, tgPriceType and
		 * tgqPointChargeInfoList, so copying between the two leaves those unset or drops them.
		 * Being static, it needs no enclosing Tickets instance.
		 */
		public static class Policy{
			/**
			 * The allow flags isRefund, isChange and isSign are strings, and this class never
			 * checks them against the policy text fields, so a policy text can be set whatever the
			 * flag holds.
			 */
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
		     * Each time-point string pairs with a before and an after amount; all three are stored
		     * independently and never parsed or cross-checked.
		     */
		    private String refundTimePoint;//退票时间段
		    
		    private String refundAmountBefore;//退票前手续费
		    
		    private String refundAmountAfter;//退票后手续费
		    
		    private String changeTimePoint;//改签时间段
		    
		    private String changeAmountBefore;//改签手续费
		    
		    private String changeAmountAfter;//改签后手续费
			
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
		}
	}
}
