/*
 * Wraps Android SharedPreferences in static helpers that read and write values in several named
 * preference files, one per concern: login data, update data, city/address data, a guide flag,
 * add-person choices, and JSON lists for train responses, banners and passengers. Each writer
 * opens an Editor on its file and commits synchronously. Readers return fixed defaults ("" for
 * strings, 0 or -1 for ints) when a key is absent. Several methods share a file, so the clear() in
 * one writer erases keys written by another. The class also holds hex/byte conversions and a
 * serialization-based deep copy of lists, none of which touch preferences.
 */
package com.dorravo.feiba.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 工具操作类
 */
public class SharedPreferencesUtils {

    /**
     * 全局
     */
    public final static String PREFERENCES_NAME = "config";

    /**
     * 升级专用
     */
    public final static String PREFERENCES_UPDATE = "configupdate";

    /**
     * 地址
     */
    public final static String PREFERENCES_CITYNAME = "configcity";

    /**
     * 用户登录信息
     */
    public final static String USER_LOGOINFO = "configUserLogo";

    /**
     * 添加人员
     */
    public final static String ADD_PERSON_SPNAME = "configaddperson";
    /**
     * 是否是第一次打开软件，用于引导页跳转到登录页后下次打开就是登录页
     */
    public static final String APP_ISFIRST = "isfirst";
    /**
     * 默认值
     */
    public final static int SELECT_DEFAULT_VALUE = 0;
    /**
     * Returned by getIntFromPreferences for a missing key, whereas getSelect and getAddPerson fall
     * back to SELECT_DEFAULT_VALUE (0).
     */
    public final static int DEFAULT_VALUE = -1;

    /**
     * 切换清除按钮的状态
     */
    public final static String CLEAR_DATE = "cleardate";

    /**
     * 列车车次列表数据
     */
    public final static String TRAIN_RESPONSE = "train_response";

    /**
     * 本地存储 引导页
     */
    public final static String BANNER_LIST = "banner_list";

    /**
     * 设置常用出行人信息初始值
     */
    public final static String TRAIN_PASSENGER = "train_passenger_list";

    /**********************用户相关信息Set集合相关**************************/
    public static void putUserLogoData(Context context, LoginUserString user) {
        // 存进用户登录的信息
        putStringToUserLogoData(context, user, USER_LOGOINFO);
    }

    /**
     * Reads one field saved by putUserLogoData from the login file, for example key "token"; an
     * absent key yields "" rather than null.
     */
    public static String getUserLogoData(Context context, String key) {
        return getStringFromPreferences(context, key, USER_LOGOINFO);
    }

    /**
     * Reads from the update-only file that putUpdateData writes; "" when the key was never stored.
     */
    public static String getUpdateData(Context context, String key) {

        return getStringFromPreferences(context, key, PREFERENCES_UPDATE);
    }

    /**********************升级**************************/
    public static void putUpdateData(Context context, String key, String value) {
        putStringToPreferences(context, key, value, PREFERENCES_UPDATE);
    }

    /**
     * Copies every login field into the named file under fixed key names through one Editor, so
     * all fields land in a single commit. The file is not cleared first, so keys not written here
     * keep their earlier values. Under Android's Editor contract, a null getter result passed to
     * putString removes that key.
     */
    private static void putStringToUserLogoData(Context context, LoginUserString value, String preName) {
        Editor editor = context.getSharedPreferences(preName, Context.MODE_PRIVATE)
                .edit();
        editor.putString("token", value.getToken());
        editor.putString("tmcId", value.getTmcId());
        editor.putString("tmcName", value.getTmcName());
        editor.putString("corpId", value.getCorpId());
        editor.putString("userId", value.getUserId());
        editor.putString("accountName", value.getAccountName());
        editor.putString("userName", value.getUserName());
        editor.putString("userPhone", value.getUserPhone());
        editor.putString("userCode", value.getUserCode());
        editor.putString("userPosition", value.getUserPosition());
        editor.putString("idCardType", value.getIdCardType());
        editor.putString("idCardCode", value.getIdCardCode());
        editor.putString("departmentId", value.getDepartmentId());
        editor.putString("departmentName", value.getDepartmentName());
        editor.putString("policyId", value.getPolicyId());
        editor.putString("policyName", value.getPolicyName());
        editor.putString("userEmail", value.getUserEmail());
        editor.putString("corpName", value.getCorpName());
        editor.putString("corpCode", value.getCorpCode());
        editor.putString("payType", value.getPayType());
        editor.putString("orderRole", value.getOrderRole());
        editor.putString("employeeAttributes", value.getEmployeeAttributes());
        editor.putString("isFreeTrial", value.getIsFreeTrial());
        editor.putString("allowAddTemporary", value.getAllowAddTemporary());
        editor.putString("isChooseCostCenter", value.getIsChooseCostCenter());
        editor.putString("isChooseExpenseBearingDepartment", value.getIsChooseExpenseBearingDepartment());
        editor.putString("costCenterId", value.getCostCenterId());
        editor.putString("costCenterName", value.getCostCenterName());
        editor.putString("lastLoginTime", value.getLastLoginTime());
        editor.putString("tmcWorkingTime", value.getTmcWorkingTime());
        editor.putString("flybyWorkingTime", value.getFlybyWorkingTime());
        editor.putString("expressType", value.getExpressType());
        editor.putString("tmcTel", value.getTmcTel());
        editor.putString("flybyServiceTel", value.getFlybyServiceTel());
        editor.putString("flybyComplaintTel", value.getFlybyComplaintTel());
        editor.putString("trainIsOpen", value.getTrainIsOpen());
        editor.putString("hotelIsOpen", value.getHotelIsOpen());
        editor.putString("carIsOpen", value.getCarIsOpen());
        // A null audit flag is stored as "0", but an empty string is stored as it is, unlike the
        // fields below, which test with TextUtils.isEmpty.
        editor.putString("auditIsOpen", value.getAuditIsOpen() == null ? "0" : value.getAuditIsOpen());
        editor.putString("rightIds", value.getRightIds());
        editor.putString("isGovernmentCorp", value.getIsGovernmentCorp());
        editor.putString("trainPayType", value.getTrainPayType());
        editor.putString("hotelPayType", value.getHotelPayType());
        editor.putString("carPayType", value.getCarPayType());
        editor.putString("isIndividual", value.getIsIndividual());
        editor.putString("isAutoCancelPnr", value.getIsAutoCancelPnr());
        editor.putString("isOpenAppVersionControl", value.getIsOpenAppVersionControl());
        // Empty or null fees fall back to "0", so readers that parse numbers always get one; for
        // example, a hotelFee of "" is stored as "0".
        if (!TextUtils.isEmpty(value.getHotelFee())) {
            editor.putString("hotelFee", value.getHotelFee());
        } else {
            editor.putString("hotelFee", "0");
        }
        // passengerId is written only when present, so an empty value leaves any passengerId from
        // an earlier login in place.
        if (!TextUtils.isEmpty(value.getPassengerId())) {
            editor.putString("passengerId", value.getPassengerId());
        }
        if (!TextUtils.isEmpty(value.getTravelAuditIsOpen())) {
            editor.putString("travelAuditIsOpen", value.getTravelAuditIsOpen());
        } else {
            editor.putString("travelAuditIsOpen", "0");
        }
        if (!TextUtils.isEmpty(value.getAllowAddPartner())) {
            editor.putString("allowAddPartner", value.getAllowAddPartner());
        } else {
            // allowAddPartner defaults to "1" when empty, the only default in this method that is
            // not "0".
            editor.putString("allowAddPartner", "1");
        }
        if (!TextUtils.isEmpty(value.getApprovalRange())) {
            editor.putString("approvalRange", value.getApprovalRange());
        } else {
            editor.putString("approvalRange", "0");
        }
        // If a getter in this block throws, the exception is logged and the remaining fee keys are
        // skipped, but the commit below still runs with whatever was already put.
        try {
            if (!TextUtils.isEmpty(value.getTicketFee())) {
                editor.putString("ticketFee", value.getTicketFee());
            } else {
                editor.putString("ticketFee", "0");
            }
            if (!TextUtils.isEmpty(value.getRefundFee())) {
                editor.putString("refundFee", value.getRefundFee());
            } else {
                editor.putString("refundFee", "0");
            }
            if (!TextUtils.isEmpty(value.getChangeFee())) {
                editor.putString("changeFee", value.getChangeFee());
            } else {
                editor.putString("changeFee", "0");
            }
            if (!TextUtils.isEmpty(value.getExpressFee())) {
                editor.putString("expressFee", value.getExpressFee());
            } else {
                editor.putString("expressFee", "0");
            }
            String trainFee = TextUtils.isEmpty(value.getTrainFee()) ? "0" : value.getTrainFee();
            String trainRefundFee = TextUtils.isEmpty(value.getTrainRefundFee()) ? "0" : value.getTrainRefundFee();
            String trainChangeFee = TextUtils.isEmpty(value.getTrainChangeFee()) ? "0" : value.getTrainChangeFee();
            editor.putString("trainFee", trainFee);
            editor.putString("trainRefundFee", trainRefundFee);
            editor.putString("trainChangeFee", trainChangeFee);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }

        // commit writes synchronously on the calling thread; its boolean result is ignored.
        editor.commit();
    }

    /**********************处理地址**************************/
    public static String getOrderData(Context context, String key) {
        // Reads from the city file, the same file that saveArray, remove and clear use.
        return getStringFromPreferences(context, key, PREFERENCES_CITYNAME);
    }

    public static void putOrderData(Context context, String key, String value) {
        putStringToPreferences(context, key, value, PREFERENCES_CITYNAME);
    }

    public static String getIsFirst(Context context, String key) {
        // Uses its own file named "guideactivity", separate from the constant-named files; returns
        // "" when never set.
        return getStringFromPreferences(context, key, "guideactivity");
    }

    public static void putIsFirst(Context context, String key, String value) {
        putStringToPreferences(context, key, value, "guideactivity");
    }

    // 设置String类型数据
    private static void putStringToPreferences(Context context, String key,
                                               String value, String preName) {
        Editor editor = context.getSharedPreferences(preName, Context.MODE_PRIVATE)
                .edit();
        editor.putString(key, value);
        editor.commit();
    }

    // 获取String类型数据
    private static String getStringFromPreferences(Context context, String key,
                                                   String preName) {
        // Missing keys give "", so callers can test with TextUtils.isEmpty instead of checking for
        // null.
        String data = context.getSharedPreferences(preName, Context.MODE_PRIVATE)
                .getString(key, "");
        return data;
    }

    // 设置int类型数据
    private static void putIntToPreferences(Context context, String key,
                                            int value, String preName) {
        Editor editor = context.getSharedPreferences(preName, Context.MODE_PRIVATE)
                .edit();
        editor.putInt(key, value);
        editor.commit();
    }

    // 获取int类型数据
    private static int getIntFromPreferences(Context context, String key,
                                             String preName) {
        // Missing keys yield DEFAULT_VALUE (-1), which lets callers tell "never saved" from a
        // stored 0.
        int data = context.getSharedPreferences(preName, Context.MODE_PRIVATE)
                .getInt(key, DEFAULT_VALUE);
        return data;
    }

    /**********************订单列表相关**************************/
    // 存list集合
    public static void putListToSelect(Context context, String key,
                                       List<Integer> datas, String preName) {
        // clear() empties the whole preName file before writing, so any other keys in it are lost.
        // With key "type" and datas [3, 7], the file ends up holding type0=3, type1=7 and count=2.
        Editor editor = context.getSharedPreferences(preName, Context.MODE_PRIVATE)
                .edit();
        editor.clear();
        for (int i = 0; i < datas.size(); i++) {
            int s = datas.get(i);
            editor.putInt(key + i, s);
        }
        // "count" is a fixed key, not prefixed by key; because of the clear above, only one such
        // list lives in a file at a time.
        editor.putInt("count", datas.size());
        editor.commit();
    }

    // 保存当前点击的订单类型项
    public static void putSelect(Context context, String key, int data,
                                 String preName) {
        putIntToPreferences(context, key, data, preName);
    }

    /**
     * Returns 0 (SELECT_DEFAULT_VALUE) when nothing was saved, not the -1 that
     * getIntFromPreferences uses.
     */
    public static int getSelect(Context context, String key, String preName) {
        int data = context.getSharedPreferences(preName, Context.MODE_PRIVATE)
                .getInt(key, SELECT_DEFAULT_VALUE);
        return data;
    }

    /**********************添加人员相关**************************/
    public static void putAddPerson(Context context, String key, int data) {
        putIntToPreferences(context, key, data, ADD_PERSON_SPNAME);
    }

    /**
     * Same 0 default as getSelect, but read from the add-person file.
     */
    public static int getAddPerson(Context context, String key) {
        int data = context.getSharedPreferences(ADD_PERSON_SPNAME,
                Context.MODE_PRIVATE).getInt(key, SELECT_DEFAULT_VALUE);
        return data;
    }

    public static void putAddPersonString(Context context, String key,
                                          String data) {
        putStringToPreferences(context, key, data, ADD_PERSON_SPNAME);
    }

    public static String getAddPersonString(Context context, String key) {
        // A missing key returns the literal "身份证" instead of "", so callers always get a non-empty
        // label.
        String str = context.getSharedPreferences(ADD_PERSON_SPNAME,
                Context.MODE_PRIVATE).getString(key, "身份证");
        return str;
    }

    /**********************全局相关**************************/
    public static void clear(Context context, String key) {
        // Removes a single key from the city file; the effect is identical to remove().
        Editor editor = context.getSharedPreferences(PREFERENCES_CITYNAME,
                Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 保存List
     */
    public static void saveArray(Context context, String key,
                                 List<String> list) {
        // A null list is ignored, while an empty list still stores key+"size" = 0.
        if (list == null) {
            return;
        }
        int length = list.size();
        // The size goes under key+"size" and each item under key+index, each with its own commit;
        // for example, key "hist" with ["a","b"] writes histsize=2, hist0="a" and hist1="b".
        putIntValue(context, (key + "size"), length);
        for (int i = 0; i < list.size(); i++)
            putStringValue(context, (key + i), list.get(i));
    }

    /**
     * 设置String类型存储
     */
    private static void putStringValue(Context context, String key, String value) {
        Editor editor = context.getSharedPreferences(PREFERENCES_CITYNAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 设置int类型存储
     */
    private static void putIntValue(Context context, String key, int value) {
        Editor editor = context.getSharedPreferences(PREFERENCES_CITYNAME, Context.MODE_PRIVATE)
                .edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 获得List
     */
    public static List<String> loadArray(Context context, String key) {
        // Reverses saveArray: reads key+"size" (0 if absent), then key+0 up to size-1, adding null
        // for any missing entry.
        List<String> list = new ArrayList<String>();
        int size = getIntValue(context, key + "size", 0);
        for (int i = 0; i < size; i++) {
            list.add(getStringValue(context, key + i, null));
        }
        // Passing the list through a LinkedHashSet drops duplicates while keeping first-seen
        // order; stored ["a","b","a"] comes back as ["a","b"], and repeated nulls collapse to one.
        Set<String> thisSet = new LinkedHashSet<String>();
        thisSet.addAll(list);
        list.clear();
        list.addAll(thisSet);
        return list;
    }

    /**
     * 通过key去获取String类型存储值，没有获取到的话默认值传null
     */
    private static String getStringValue(Context context, String key, String defValue) {
        return context.getSharedPreferences(PREFERENCES_CITYNAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    /**
     * 清空List
     */
    public static void removeStrList(Context context, String s) {
        // Reads the stored size. When it is 0 or absent, nothing is removed; otherwise the size
        // key and each indexed entry are removed, with one commit per key.
        int i = getIntValue(context, s + "size", 0);
        if (i == 0) {
            return;
        } else {
            remove(context, s + "size");
        }
        for (int j = 0; j < i; j++) {
            remove(context, s + j);
        }
    }

    /**
     * 通过key去获取int类型存储值，没有获取到的话默认值传0
     */
    private static int getIntValue(Context context, String key, int defValue) {
        return context.getSharedPreferences(PREFERENCES_CITYNAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    /**
     * 通过key删除值
     */
    public static void remove(Context context, String key) {
        Editor editor = context.getSharedPreferences(PREFERENCES_CITYNAME,
                Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * A null or empty list writes nothing, so the old JSON stays. Otherwise Gson turns the list
     * into JSON, and clear() wipes the whole train-response file before the list is stored under
     * key, including any objects saved by saveObject.
     */
    public static <T> void setDataList(Context context, String key, List<T> list) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TRAIN_RESPONSE, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        if (null == list || list.size() <= 0) {
            return;
        }
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(list);
        editor.clear();
        editor.putString(key, strJson);
        editor.commit();
    }

    /**
     * Returns a new empty list when the key is missing; otherwise fastjson parses the stored JSON
     * into elements of cls, and any parse exception reaches the caller.
     */
    public static <T> List<T> getDataList(Context context, Class<T> cls, String key) {
        List<T> datalist = new ArrayList<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences(TRAIN_RESPONSE, Context.MODE_PRIVATE);
        String strJson = sharedPreferences.getString(key, "");
        if (TextUtils.isEmpty(strJson)) {
            return datalist;
        }
        datalist = com.alibaba.fastjson.JSONArray.parseArray(strJson, cls);
        return datalist;
    }

    /**
     * Same contract as setDataList, but in the banner file; clear() erases every other banner key.
     */
    public static <T> void setBannerList(Context context, String key, List<T> list) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(BANNER_LIST, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        if (null == list || list.size() <= 0) {
            return;
        }
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(list);
        editor.clear();
        editor.putString(key, strJson);
        editor.commit();
    }

    /**
     * Mirrors getDataList for the banner file, returning an empty list when nothing is stored.
     */
    public static <T> List<T> getBannerList(Context context, Class<T> cls, String key) {
        List<T> datalist = new ArrayList<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences(BANNER_LIST, Context.MODE_PRIVATE);
        String strJson = sharedPreferences.getString(key, "");
        if (TextUtils.isEmpty(strJson)) {
            return datalist;
        }
        datalist = com.alibaba.fastjson.JSONArray.parseArray(strJson, cls);
        return datalist;
    }


    /**
     * Passenger-file version of setDataList; an empty list leaves the previous passengers stored
     * rather than clearing them.
     */
    public static <T> void setTrainPassengerList(Context context, String key, List<T> list) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TRAIN_PASSENGER, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        if (null == list || list.size() <= 0) {
            return;
        }
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(list);
        editor.clear();
        editor.putString(key, strJson);
        editor.commit();
    }

    /**
     * Reads the passenger JSON written by setTrainPassengerList; returns an empty list when
     * absent.
     */
    public static <T> List<T> getTrainPassengerList(Context context, Class<T> cls, String key) {
        List<T> datalist = new ArrayList<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences(TRAIN_PASSENGER, Context.MODE_PRIVATE);
        String strJson = sharedPreferences.getString(key, "");
        if (TextUtils.isEmpty(strJson)) {
            return datalist;
        }
        datalist = com.alibaba.fastjson.JSONArray.parseArray(strJson, cls);
        return datalist;
    }

    /**
     * Removes only the given key from the train-response file, unlike the clear() in setDataList.
     */
    public static void clearList(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TRAIN_RESPONSE, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Removes only the given key from the banner file.
     */
    public static void clearBannerList(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(BANNER_LIST, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }


    /**
     * Stores fastjson JSON of the object in the train-response file without clearing it, so the
     * entry coexists with setDataList's data until setDataList next calls clear().
     */
    public static void saveObject(Context context, String key, Object object) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TRAIN_RESPONSE, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();

        String strJson = JSON.toJSONString(object);
        editor.putString(key, strJson);
        editor.commit();
    }

    /**
     * 字节转换为16进制表示的字符串
     **/
    public static String bytesToHexString(byte[] src) {
        // Null input gives null and an empty array gives "", both decided before the loop.
        if (src == null) {
            return null;
        }
        if (src.length == 0) {
            return "";
        }
        StringBuffer stringBuilder = new StringBuffer(src.length);
        for (int i = 0; i < src.length; i++) {
            //将字节数组中每个字节拆解成2位16进制整数
            String string = Integer.toHexString(src[i] & 0x000000FF);
            //为长度为1的 16进制 整数 header 0.
            if (string.length() < 2) {
                // Single-digit values get a leading 0 so each byte takes exactly two characters;
                // byte 5 gives "05", so {5, -1} becomes "05FF".
                stringBuilder.append(0);
            }
            stringBuilder.append(string.toUpperCase());
        }
        return stringBuilder.toString();
    }


    /**
     * Returns null when the key is missing, when the stored string is empty, or when fastjson
     * parsing throws (the exception is logged). Pairs with saveObject, which writes the same file.
     */
    public static <T> T readObject(Context context, String key, Class<T> realClass) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(TRAIN_RESPONSE, Context.MODE_PRIVATE);
            if (sharedPreferences.contains(key)) {
                String base64 = sharedPreferences.getString(key, "");
                if (TextUtils.isEmpty(base64)) {
                    return null;
                }
                return JSON.parseObject(base64, realClass);
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
        return null;
    }

    /**
     * 16进制表示的字符串转换为字节数组
     *
     * @param hexString 16进制表示的字符串
     * @return byte[] 字节数组
     */
    public static byte[] StringToBytes(String hexString) {
        // Input is upper-cased and trimmed first, so "0a" and " 0A " both decode. An odd length
        // after trimming returns null.
        hexString = hexString.toUpperCase().trim();
        if ((hexString.length() % 2) != 0) {
            return null;
        }
        byte[] retData = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length(); i++) {
            int int_ch; // 两位16进制数转化后的10进制数
            char hex_char1 = hexString.charAt(i); //两位16进制数中的第一位(高位*16)
            int int_ch1;
            // The high digit is scaled by 16: '0' to '9' subtract 48 and 'A' to 'F' subtract 55;
            // any other character returns null.
            if (hex_char1 >= '0' && hex_char1 <= '9')
                int_ch1 = (hex_char1 - 48) * 16;   //// 0 的Ascll - 48
            else if (hex_char1 >= 'A' && hex_char1 <= 'F')
                int_ch1 = (hex_char1 - 55) * 16; //// A 的Ascll为65，减55得10
            else
                return null;
            // Each byte consumes two characters, because i is advanced here and again by the for
            // header.
            i++;
            char hex_char2 = hexString.charAt(i); ///两位16进制数中的第二位(低位)
            int int_ch2;
            if (hex_char2 >= '0' && hex_char2 <= '9')
                int_ch2 = (hex_char2 - 48); //// 0 的Ascll - 48
            else if (hex_char2 >= 'A' && hex_char2 <= 'F')
                int_ch2 = hex_char2 - 55; //// A 的Ascll为65，减55得10
            else
                return null;
            int_ch = int_ch1 + int_ch2;
            // After the increment i is odd, so i/2 gives the byte index; "1F" sets i=1 and stores
            // 1*16+15 = 31 in retData[0]. Values above 127 wrap in the cast, so "FF" gives -1.
            retData[i / 2] = (byte) int_ch;//将转化后的数放入Byte里
        }
        return retData;
    }


    /**
     * Makes a deep copy by writing the list through Java serialization and reading it back, so the
     * list and every element must be Serializable. NotSerializableException is an IOException, so
     * that failure prints a stack trace and returns null.
     */
    public static <T> List<T> depCopy(List<T> src) {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        try {
            ObjectOutputStream objectOut = new ObjectOutputStream(byteOut);
            objectOut.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream objectIn = new ObjectInputStream(byteIn);
            return (List<T>) objectIn.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

}
