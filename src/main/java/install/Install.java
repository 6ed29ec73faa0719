/*
 * Runs a one-time console install: it checks the connection, stops if an administrator already
 * exists, otherwise rebuilds the schema, then reads company and administrator answers and saves
 * them.
 */
package install;

import com.hr.profile.domain.Employee;
import com.hr.security.domain.Client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 安装程序：按用户的输入建库、建表、记录公司信息并创建管理员
 */
public class Install {

	public static void main(String[] args) throws IOException {
		DBManager db = DBManager.getInstance();
		if (!db.checkDbConnection()) {
			System.out.println("无法连接数据库，请检查 sys_config.properties");
			return;
		}
		// A database without an administrator is not kept; control falls through to the rebuild.
		if (db.dbExist()) {
			Employee emp = db.userExist();
			if (emp != null) {
				System.out.println("管理员已存在：" + emp.getEmpDistinctNo() + " "
						+ emp.getEmpName());
				return;
			}
		}
		if (!db.dropAndCreateDatabase() || !db.initDatabase()) {
			System.out.println("建库或建表失败");
			return;
		}
		System.out.println("数据库已创建");

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		Client client = new Client();
		client.setClientName(ask(in, "公司名称"));
		client.setClientShortName(ask(in, "公司简称"));
		client.setClientAddress(ask(in, "地址"));
		client.setClientZip(ask(in, "邮编"));
		client.setClientPhone(ask(in, "电话"));
		client.setClientFax(ask(in, "传真"));
		client.setClientEmail(ask(in, "邮箱"));
		client.setClientContactName(ask(in, "联系人"));
		client.setClientRemarks(ask(in, "备注"));
		// Every answer is read before any save, so bad input leaves the schema built with no
		// company or administrator stored.
		String departmentName = ask(in, "管理员的部门名称");
		String no = ask(in, "管理员的工号");
		String realName = ask(in, "管理员的真实姓名");
		// At end of input readLine returns null, which parseInt rejects just as it rejects
		// non-numeric text.
		int gender = Integer.parseInt(ask(in, "管理员的性别（数字）"));
		String titleName = ask(in, "管理员的职务名称");
		String password = ask(in, "管理员的登录密码");

		// Both saves run in turn; a company save that returns false does not stop the
		// administrator insert.
		System.out.println(db.updateClientInfo(client) ? "公司信息已保存"
				: "公司信息保存失败");
		System.out.println(db.insertUserinfo(departmentName, no, realName,
				gender, titleName, password) ? "管理员已创建" : "管理员创建失败");
	}

	private static String ask(BufferedReader in, String prompt)
			throws IOException {
		System.out.print(prompt + "：");
		return in.readLine();
	}
}
