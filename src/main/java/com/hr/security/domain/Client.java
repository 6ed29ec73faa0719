/*
 * Carries the company details the installer reads from the console and hands to updateClientInfo;
 * each field has a plain getter and setter with no checks, so any of them may stay null.
 */
package com.hr.security.domain;

/**
 * 公司信息
 */
public class Client {

	// 公司名称
	private String clientName;
	// 公司简称
	private String clientShortName;
	// 地址
	private String clientAddress;
	// 邮编
	private String clientZip;
	// 电话
	private String clientPhone;
	// 传真
	private String clientFax;
	// 邮箱
	private String clientEmail;
	// 联系人
	private String clientContactName;
	// 备注
	private String clientRemarks;

	/**
	 * The name is the field the tests read back: it is stored for client DEMO and also becomes the
	 * root department's name.
	 */
	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getClientShortName() {
		return clientShortName;
	}

	public void setClientShortName(String clientShortName) {
		this.clientShortName = clientShortName;
	}

	public String getClientAddress() {
		return clientAddress;
	}

	public void setClientAddress(String clientAddress) {
		this.clientAddress = clientAddress;
	}

	public String getClientZip() {
		return clientZip;
	}

	public void setClientZip(String clientZip) {
		this.clientZip = clientZip;
	}

	public String getClientPhone() {
		return clientPhone;
	}

	public void setClientPhone(String clientPhone) {
		this.clientPhone = clientPhone;
	}

	public String getClientFax() {
		return clientFax;
	}

	public void setClientFax(String clientFax) {
		this.clientFax = clientFax;
	}

	public String getClientEmail() {
		return clientEmail;
	}

	public void setClientEmail(String clientEmail) {
		this.clientEmail = clientEmail;
	}

	public String getClientContactName() {
		return clientContactName;
	}

	public void setClientContactName(String clientContactName) {
		this.clientContactName = clientContactName;
	}

	public String getClientRemarks() {
		return clientRemarks;
	}

	/**
	 * Remarks may be any line, including an empty one or a placeholder such as the dash the
	 * installer test sends.
	 */
	public void setClientRemarks(String clientRemarks) {
		this.clientRemarks = clientRemarks;
	}
}
