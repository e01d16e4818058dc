/*
 * Carries one upgrade package's version string and description plus a reminder count, with value
 * equality based only on the two strings.
 */
package com.talletia.ztelink.bean.update;

import com.talletia.ztelink.bean.BeanBase;

/**
 * 升级包信息
 */
public class PackageInfo extends BeanBase {
	private String versionCode = "";// 升级包版本
	private String description = "";// 版本描述
	private int remindTimes = 5;//新版本提醒次数，默认是5次
	
	/**
	 * remindTimes is left out, so two packages with the same version and description are equal
	 * whatever their reminder counts; the null checks keep the comparison working after a setter
	 * has stored null.
	 */
	@Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        PackageInfo that = (PackageInfo) obj;

        if (versionCode != null ? !versionCode.equals(that.versionCode) : that.versionCode != null)
        	return false;
        
        if (description != null ? !description.equals(that.description) : that.description != null) return false;

        return true;
    }

	public String getDescription() {
		return description;
	}

	public int getRemindTimes() {
		return remindTimes;
	}

	public String getVersionCode() {
		return versionCode;
	}

	/**
	 * Hashes the same two strings as equals, a null one counting as 0, so changing remindTimes
	 * never alters the hash of an instance already stored in a set.
	 */
	@Override
    public int hashCode() {
        int result = versionCode != null ? versionCode.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }

	public void setDescription(String description) {
		this.description = description;
	}

	public void setRemindTimes(int remindTimes) {
		this.remindTimes = remindTimes;
	}
	
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	@Override
    public String toString() {
        return "PackageInfo{" +
                "versionCode='" + versionCode + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
