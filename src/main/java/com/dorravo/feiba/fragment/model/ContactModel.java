/*
 * Holds contact data for a sortable, searchable list. A name-to-phone map becomes SortModel
 * entries, each tagged with an uppercase initial taken from its pinyin, and these are sorted with
 * PinyinComparator and filtered by text into a second list. Call setCallRecords before
 * setSourceDateList, and setSourceDateList before filterData, since each reads what the previous
 * one set. Separately, setCallRecordFromDB reads the person table into a name list and leaves its
 * cursor open until closeCursor.
 */
package com.dorravo.feiba.fragment.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorravo.feiba.utils.DbHelper;
import com.dorravo.feiba.utils.DbUtils;
import com.dorravo.feiba.widget.contact.PinyinComparator;
import com.dorravo.feiba.widget.contact.sortlist.CharacterParser;
import com.dorravo.feiba.widget.contact.sortlist.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactModel {
	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;

	/**
	 * Names mapped to phone numbers; its keys become the displayed names.
	 */
	private Map<String, String> callRecords;
	private Map<String, String> map;
	private List<String> phoneList;
	private List<String> list;
	private Cursor cursor;
	public List<SortModel> SourceDateList;

	private List<SortModel> filterDateList;

	public ContactModel() {
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		phoneList = new ArrayList<>();
	}




	/*
	 * 为ListView填充数据
	 */
	public List<SortModel> filledData(String[] date) {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < date.length; i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(date[i]);
			//汉字转换成拼音
			String pinyin = characterParser.getSelling(date[i]);
			// The first character of the pinyin decides the section: pinyin starting with "b"
			// gives "B", which matches [A-Z], while pinyin starting with a digit such as "1" falls
			// to "#".
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * 根据输入框中的值来过滤数据
	 */
	public void filterData(String filterStr) {

		filterDateList = new ArrayList<SortModel>();

		// An empty filter shows the whole source list. The same list object is reused rather than
		// copied, so the sort below reorders SourceDateList itself.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (SortModel sortModel : SourceDateList) {
				String name = sortModel.getName();
				// A contact matches when its name contains the text or its pinyin starts with it;
				// both checks are case-sensitive.
				if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);

	}

	/*
	 设置原见表
	 */
	public void setSourceDateList() {
		List<String> list = new ArrayList<>();
		Set<String> keyset = callRecords.keySet();
		// Only the names (map keys) are used here; phone numbers stay in callRecords for lookup.
		for (String s : keyset) {
			list.add(s);
		}
		SourceDateList = filledData(list.toArray(new String[]{}));

		// 根据a-z进行排序源数据
		Collections.sort(SourceDateList, pinyinComparator);
	}

	public List<SortModel> getSourceDateList() {
		return SourceDateList;
	}

	public List<SortModel> getFilterDateList() {
		return filterDateList;
	}

	public void setCallRecords(Map<String, String> contacts) {
		this.callRecords = contacts;
	}

	public Map<String, String> getCallRecords() {
		return callRecords;
	}

	public List<String> getPhoneList() {
		return phoneList;
	}

	/**
	 * Appends the map's values in key-set order without clearing, so repeated calls accumulate
	 * numbers.
	 */
	public void setPhoneList(Map<String, String> map) {
		Set<String> keyset = map.keySet();
		for (String s : keyset) {
			phoneList.add(map.get(s));
		}
	}

	public void setCallRecordFromDB(SQLiteDatabase database) {
		cursor = DbUtils.queryAll(database);
		list = new ArrayList<>();
		map = new HashMap<>();
		// Rows are keyed by name, so a later row with the same name replaces the earlier phone
		// number.
		while (cursor.moveToNext()) {
			String person_name = cursor.getString(cursor.getColumnIndex(DbHelper.CONTACT_PERSON_NAME));
			String person_phone = cursor.getString(cursor.getColumnIndex(DbHelper.CONTACT_PERSON_PHONE));
			map.put(person_name, person_phone);
		}

		Set<String> keyset = map.keySet();
		for (String s : keyset) {
			list.add(s);
		}
	}

	/**
	 * Closes the cursor opened by setCallRecordFromDB; before that method runs, cursor is still
	 * null.
	 */
	public void closeCursor() {
		cursor.close();
	}

	public List<String> getSourceListFromDb() {
		return list;
	}
}
