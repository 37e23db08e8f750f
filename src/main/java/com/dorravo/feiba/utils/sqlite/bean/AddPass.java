/*
 * Holds one passenger record, covering name, department, document type and number, passenger type
 * and level, pinyin, a storage type and a selection flag. Three constructors fill different
 * subsets: one takes an id plus the basic identity fields, one takes the full record without an
 * id, and one takes the full record with an id. Any field a constructor skips stays null, or 0 for
 * id.
 */
package com.dorravo.feiba.utils.sqlite.bean;

/**
 * description：新增乘机人bean
 */
public class AddPass {
    /**
     * Left at 0 by the no-argument constructor and by the full constructor that takes no id.
     */
    private int id;
    private String name;	            //名字
    private String depart;		        //部门
    private String codetype;		    //证件类型
    private String code;	            //证件号码
    private String passdetail;		    //乘机人性质
    private String level;		        //乘机人级别
    private String pinyin;		        //拼音
    /**
     * No constructor sets this flag, so every new record starts unselected, and toString leaves it
     * out.
     */
    private boolean isCheck = false; //筛选

    /**
     * Only the two full constructors and the setter assign this field, and toString omits it.
     */
    private String stypetype;           //存储类型


    public AddPass() {

    }
    /**
     * This constructor leaves depart, passdetail, level and stypetype null.
     */
    public AddPass(int id, String name, String codetype, String code, String pinyin) {
        super();
        this.id = id;
        this.name = name;
        this.codetype = codetype;
        this.code = code;
        this.pinyin = pinyin;
    }
    /**
     * The argument order is name, level, depart, not the field order, and the pingid argument is
     * stored in pinyin.
     */
    public AddPass(String name,String level, String depart, String codetype, String code, String passdetail,
                   String pingid, String stypetype) {
        super();
        this.name = name;
        this.level = level;
        this.depart = depart;
        this.codetype = codetype;
        this.code = code;
        this.passdetail = passdetail;
        this.pinyin = pingid;
        this.stypetype = stypetype;
    }
    /**
     * Level comes before depart here, so swapping those two String arguments at a call site still
     * compiles but stores each value in the other's field.
     */
    public AddPass(int id, String name,String level, String depart, String codetype, String code, String passdetail,
                   String pingid,String stypetype) {
        super();
        this.id = id;
        this.name = name;
        this.level = level;
        this.depart = depart;
        this.codetype = codetype;
        this.code = code;
        this.passdetail = passdetail;
        this.pinyin = pingid;
        this.stypetype = stypetype;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getStypetype() {
        return stypetype;
    }

    public void setStypetype(String stypetype) {
        this.stypetype = stypetype;
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getLevel() {
        return level;
    }
    public void setLevel(String level) {
        this.level = level;
    }
    public String getDepart() {
        return depart;
    }
    public void setDepart(String depart) {
        this.depart = depart;
    }
    public String getCodetype() {
        return codetype;
    }
    public void setCodetype(String codetype) {
        this.codetype = codetype;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getPassdetail() {
        return passdetail;
    }
    public void setPassdetail(String passdetail) {
        this.passdetail = passdetail;
    }

    public String getPinyin() {
        return pinyin;
    }
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }


    /**
     * Only id and the seven String fields up to pinyin appear in the output; isCheck and stypetype
     * do not.
     */
    @Override
    public String toString() {
        return "AddPass [id=" + id + ", name=" + name + ", depart=" + depart
                + ", codetype=" + codetype + ", code=" + code + ", passdetail="
                + passdetail +  ", level=" + level + ", pinyin=" + pinyin + "]";
    }

}
