package com.pellara.xdxmjz.bean.home;

/**
 * Item of the popup option lists (sex, grade, subject, area, filter values ...). Not a server
 * response: screens fill it by hand. isf is the selected flag (1 selected, 0 not); label carries a
 * value sent back to the server (sub_ids, parama label); type tells which list the item belongs to.
 */
public class PersonalSexResp {

    private int objId;
    private String objName;
    private int isf;
    private String label;
    private String type;

    public int getObjId() {
        return objId;
    }

    public void setObjId(int objId) {
        this.objId = objId;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public int getIsf() {
        return isf;
    }

    public void setIsf(int isf) {
        this.isf = isf;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(String type) {
        this.type = type;
    }

}
