/*
 * Holds an employee's distinct number and name in plain mutable fields; the installer gets one
 * from userExist to print an existing administrator.
 */
package com.hr.profile.domain;

/**
 * 员工
 */
public class Employee {

	// 工号
	private String empDistinctNo;
	// 姓名
	private String empName;

	public String getEmpDistinctNo() {
		return empDistinctNo;
	}

	public void setEmpDistinctNo(String empDistinctNo) {
		this.empDistinctNo = empDistinctNo;
	}

	public String getEmpName() {
		return empName;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}
}
