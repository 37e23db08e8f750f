/*
 * Runs the leaf-layer helpers under Robolectric against the application context: the login and
 * order validators, the city table DAO, and the login record kept through SharedPreferencesUtils.
 * Each test builds its own inputs and checks only return values, so the tests need no order among
 * themselves. The city and login tests write through the context and read the stored data straight
 * back.
 */
package com.dorravo.feiba.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.dorravo.feiba.fragment.model.bean.CityListBeanString;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.utils.sqlite.dao.impl.CityAllListOutDaoImpl;
import com.dorravo.feiba.utils.validation.LogoValidation;
import com.dorravo.feiba.utils.validation.OrderWriteValidation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules the screens rest on in the leaf layer: validators, the city table, the login record. */
@RunWith(RobolectricTestRunner.class)
public class LeafLayerTest {
    /**
     * The Robolectric application; the validators take it as an argument, and the DAO and
     * preference helpers store through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginValidationAcceptsPhoneOrEmailAndSixCharacterPasswords() {
        LogoValidation v = new LogoValidation();
        assertTrue(v.LogoValiBtn("13800000001", "123456", context));
        assertTrue(v.LogoValiBtn("a.b@example.com", "123456", context));
        // Seven digits fail where eleven passed above; the six-character password is the same, so
        // only the account decides the result.
        assertFalse(v.LogoValiBtn("1380000", "123456", context));
        // Five characters fail where six passed, so six is the lowest accepted length.
        assertFalse(v.LogoValiBtn("13800000001", "12345", context));
        // Eleven digits still fail when the number starts with 12, so the phone check looks at
        // more than the length.
        assertFalse(v.LogoValiBtnPhone("12800000001", context));
    }

    /**
     * Sets only the ID-card type and English name; every other field keeps the bean's default.
     */
    private static CompanyPersonResPonse passenger(String idType, String englishName) {
        CompanyPersonResPonse p = new CompanyPersonResPonse();
        p.setIdcardType(idType);
        p.setUserEnglishName(englishName);
        return p;
    }

    @Test
    public void flightOrderValidationChecksPassengersContactAndAddress() {
        OrderWriteValidation v = new OrderWriteValidation();
        List<CompanyPersonResPonse> one = Collections.singletonList(passenger("1", ""));
        // The passing baseline: one passenger, a contact name, a valid phone, 1 as the fourth
        // argument and an empty address. Each following case breaks one of these.
        assertTrue(v.payValiBtn(one, "张三", "13800000001", 1, "", context, ""));
        assertFalse(v.payValiBtn(new ArrayList<>(), "张三", "13800000001", 1, "", context, ""));
        assertFalse(v.payValiBtn(one, "", "13800000001", 1, "", context, ""));
        // Ten digits, one short of the eleven-digit number that passes.
        assertFalse(v.payValiBtn(one, "张三", "2380000000", 1, "", context, ""));
        // mailed tickets need an address
        assertFalse(v.payValiBtn(one, "张三", "13800000001", 0, "", context, ""));
        // a passport needs an English name with "/"
        assertFalse(v.payValiBtn(Collections.singletonList(passenger("2", "ZHANG SAN")), "张三", "13800000001", 1, "", context, ""));
        // Type "1" above passed with an empty English name, so the name rule applies to type "2"
        // and not to type "1".
        assertTrue(v.payValiBtn(Collections.singletonList(passenger("2", "ZHANG/SAN")), "张三", "13800000001", 1, "", context, ""));
        List<CompanyPersonResPonse> ten = new ArrayList<>();
        for (int i = 0; i < 10; i++) ten.add(passenger("1", ""));
        // Ten passengers fail where one passed, so an order takes fewer than ten; the test does
        // not pin the exact limit.
        assertFalse(v.payValiBtn(ten, "张三", "13800000001", 1, "", context, ""));
    }

    @Test
    public void cityTableStoresAndFindsCitiesByNameOrPinyin() {
        CityAllListOutDaoImpl dao = new CityAllListOutDaoImpl(context);
        dao.insertList(Arrays.asList(new CityListBeanString("SHA", "上海", "shanghai"),
                new CityListBeanString("PEK", "北京", "beijing"), new CityListBeanString("NKG", "南京", "nanjing")));
        // All three rows come back, so insertList writes every item of the list.
        assertEquals(3, dao.select().size());
        // Matches on pinyin: "jing" hits beijing and nanjing but not shanghai.
        List<CityListBeanString> jing = dao.selectlikes("jing");
        assertEquals(2, jing.size());
        // PEK must come first. Insertion order and pinyin order both put it ahead of NKG, so the
        // test relies on one of them.
        assertEquals("PEK", jing.get(0).getCityCode());
        // The same call also matches the Chinese name: "上" finds 上海.
        assertEquals("SHA", dao.selectlikes("上").get(0).getCityCode());
    }

    @Test
    public void loginRecordIsKeptAndCleared() {
        LoginUserString user = new LoginUserString();
        user.setToken("t1");
        user.setUserName("张三");
        user.setHotelIsOpen("1");
        // getUserLogoData reads back by key the fields this call stored: token, userName and
        // hotelIsOpen.
        SharedPreferencesUtils.putUserLogoData(context, user);
        assertEquals("t1", SharedPreferencesUtils.getUserLogoData(context, "token"));
        assertEquals("张三", SharedPreferencesUtils.getUserLogoData(context, "userName"));
        assertEquals("1", SharedPreferencesUtils.getUserLogoData(context, "hotelIsOpen"));
        // Clearing works by storing a bean built with an empty string rather than by removing
        // keys; the token then reads back as empty.
        SharedPreferencesUtils.putUserLogoData(context, new LoginUserString(""));
        assertEquals("", SharedPreferencesUtils.getUserLogoData(context, "token"));
    }
}
