/*
 * Drives installation of the HR database from JDBC settings in a properties file loaded once at
 * class load. It checks that the server is reachable and whether the schema exists, recreates the
 * schema, and loads the table script by running the external mysql client through a shell. It then
 * updates the company row, creates a root department with a general manager title, post and
 * position, and adds an administrator employee with a department, title, post, position and login.
 * Connections go either to the configured schema or, for server-level work, to the "mysql" schema
 * with the same credentials. The single instance holds the root position id, so updateClientInfo
 * must run before insertUserinfo on that instance for the administrator's position to sit under
 * the general manager.
 */
package install;

import com.hr.profile.domain.Employee;
import com.hr.security.domain.Client;
import com.hr.util.MyTools;
import com.hr.util.StringUtil;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * 数据库的基本操作
 */
public class DBManager {

	/**
	 * Loaded in the static block from a path relative to the working directory; every connection
	 * and command method reads jdbc.url, jdbc.username and jdbc.password from it on each call.
	 */
	private static PropertiesConfiguration config;

	// 唯一实例
	private static DBManager db;

	// 数据库的默认用户信息 start 修改时注意 登陆的长度不要超过数据库的默认宽度

	private static final String LOCATION_ID = "bc262b84-d1ff-4664-8b62-210386b16ef0";
	/**
	 * Fixed id of the administrator employee: insertUserinfo uses it as the emp_no and creator
	 * fields and to derive the password key, and userExist looks it up.
	 */
	private static final String EMP_ID = "855e2ab3-1a63-417a-a296-a0add3085500";
	private static final String EMP_TYPE = "a78ca955-858d-4c3c-a0f9-3405436ebe61";
	// 证件类型
	private static final int IDENTIFICATION_TYPE = 0;
	private static final String IDENTIFICATION_NO = "310101198301020001";
	// 默认的年龄
	private static final int DEFAULT_AGE = 25;
	// 工作经验
	private static final int DEFAULT_WORK_EXPERIENCE = 5;
	// 加入公司日期
	private static final int DEFAULT_JOIN_DATE = 0;

	// 管理员
	private static final String ADMINISTRATOR = "admin";
	// 根部门的ID
	private static final String ROOT_ID = "rootid";
	// 总经理的职位名称
	private static final String ROOT_PB_NAME = "总经理";

	private static SimpleDateFormat format;

	/**
	 * Today's date as "yyyy-MM-dd", fixed once at class load, so departments created later in the
	 * same run keep that day as their create date.
	 */
	private static String date;

	// 数据库的默认用户信息 end

	static {
		try {
			// Registers the MySQL driver so DriverManager can resolve jdbc:mysql URLs; a failure
			// is only logged.
			Class.forName("com.mysql.jdbc.Driver");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// 读取配置文件
		try {
			config = new PropertiesConfiguration(new File(
					"../classes/sys_config.properties").getAbsolutePath());// 从WEB-INF的目录算起
		} catch (ConfigurationException e) {
			e.printStackTrace();
		}
		db = new DBManager();
		format = new SimpleDateFormat("yyyy-MM-dd");
		date = format.format(new Date());
	}

	private DBManager() {
	}

	public static DBManager getInstance() {
		return db;
	}

	/**
	 * Returns null when the connection fails, which checkDbConnection uses as its "unreachable"
	 * signal.
	 */
	public synchronized Connection getConnection(String url, String user,
			String password) {
		try {
			return DriverManager.getConnection(url, user, password);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void release(Connection con) {
		if (con != null) {
			try {
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			con = null;
		}
	}

	/**
	 * Connects to the "mysql" schema so the check works before the application schema exists, then
	 * compares each catalog name, trimmed and ignoring case, with the configured schema.
	 */
	public boolean dbExist() {

		boolean res = false;
		Connection con = getConfigedConnection(true);
		try {
			DatabaseMetaData meta = con.getMetaData();
			ResultSet rs = meta.getCatalogs();
			String schemaName = getSchema();
			while (rs.next()) {
				if (schemaName.equalsIgnoreCase(rs.getString(1).trim())) {
					res = true;
					break;
				}
			}
			rs.close();
			rs = null;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			release(con);
		}
		return res;
	}

	/**
	 * True only if a connection to the server's "mysql" schema can be opened with the configured
	 * credentials; the connection is closed at once.
	 */
	public boolean checkDbConnection() {

		Connection tmpcon = getConfigedConnection(true);
		if (tmpcon == null) {
			return false;
		}
		release(tmpcon);
		return true;
	}

	/**
	 * Runs drop, create and use as one batch on a "mysql" schema connection; any SQLException
	 * makes it return false, even if the drop already ran.
	 */
	public boolean dropAndCreateDatabase() {
		Connection con = getConfigedConnection(true);
		String dropSql = "drop database if exists " + getSchema();
		String createSql = "CREATE DATABASE " + getSchema()
				+ " DEFAULT CHARSET GBK";
		String useSql = "USE " + getSchema();

		try {
			Statement stmt = con.createStatement();
			stmt.addBatch(dropSql);
			stmt.addBatch(createSql);
			stmt.addBatch(useSql);
			stmt.executeBatch();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			release(con);
		}
		return true;
	}

	public boolean initDatabase() {
		boolean res = false;
		// sql脚本文件
		try {
			// Resolved against the process working directory, like the properties file.
			File tablef = new File("../config/install/table.sql");
			String sqlBinPath = config
					.getString("sys.security.sqlbin.path");
			System.out.println("***************************");
			System.out.println(sqlBinPath);
			System.out.println("***************************");
			String dbuser = config.getString("jdbc.username");
			String dbpassword = config.getString("jdbc.password");
			// The table script is fed to the mysql command-line client rather than run over JDBC.
			res = resume(sqlBinPath, tablef.getAbsolutePath(), getSchema(),
					dbuser, dbpassword);

		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}

		return res;
	}

	/**
	 * 恢复数据库表数据
	 * 
	 * @param mysqlBinPath
	 *            mysql bin文件夹位置
	 * @param filePath
	 *            文件存放路径
	 * @param dataName
	 *            数据库名
	 * @param userName
	 *            连接数据库需要的用户
	 * @param password
	 *            连接数据库需要的用户密码
	 */
	public boolean resume(String mysqlBinPath, String filePath,
			String dataName, String userName, String password) {

		// Any null argument returns false before any file or process work; the three remaining
		// arguments are only checked here, because sqlCmdCompose reads user, password and schema
		// from the configuration again.
		if (mysqlBinPath == null || filePath == null) {
			return false;
		}

		if (dataName == null || userName == null || password == null) {
			return false;
		}

		try {
			filePath = changePath(filePath);
			File sqlFile = new File(filePath);
			if (!sqlFile.exists()) {
				return false;
			}
			String mysqlBinCmd = mysqlBinPath + "/mysql";
			String sqlCmdStr = sqlCmdCompose("mysql");
			// Throws when the client exits with a nonzero code, which the catch below turns into
			// false.
			executeCmd(mysqlBinCmd, sqlCmdStr, filePath);

		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * 修改路径格式 把路径中的“\”改成“/”
	 * 
	 * @param original
	 */
	public static String changePath(String original) {
		// Turns every backslash into a slash, then collapses "//" pairs left to right without
		// overlap, so "a\\\\b" gives "a/b" but "a///b" gives "a//b".
		char[] chars = original.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == '\\') {
				chars[i] = '/';
			}
		}
		// 有些时候上传多个重复的/
		return new String(chars).replaceAll("//", "/");
	}

	public String sqlCmdCompose(String sqlCommand) {

		String result = " -h";

		String url = config.getString("jdbc.url");
		String[] urlArr = url.split("://");
		// 主机名称 或 IP 【localhost】
		result += urlArr[1].split("/")[0].split(":")[0] + " -u";

		String dataBase = getSchema();
		// 连接数据库需要的用户
		String userName = config.getString("jdbc.username");
		// 连接数据库需要的用户密码
		String password = config.getString("jdbc.password");
		// 用户名 [root]
		result += userName;
		// 用户密码
		result += (password != null && !password.equals("")) ? (" -p" + password)
				: "";

		result += " " + dataBase + " --default-character-set=utf8 ";

		if ("mysqldump".equals(sqlCommand)) {
			result += "> ";// 从数据库里面读,存入文件
		} else if ("mysql".equals(sqlCommand)) {
			result += "< "; // 将文件里面的Sql语句输入到数据库
		}
		return result;
	}

	/**
	 * 执行sql命令的方法
	 * 
	 * @param mysqlBinPath
	 *            mysql bin文件夹位置 (mysql-5.5.18-win32\bin)
	 * @param command
	 *            命令参数
	 * @param filePath
	 *            被操作的sql文件放置的位置 (..\webapps\365hrm\backup\05_01_16_14_09_10_720.sql)
	 */
	public static void executeCmd(String mysqlBinPath, String command,
			String filePath) throws Exception {

		mysqlBinPath = changePath(mysqlBinPath);
		// 因为路径中包含空格
		mysqlBinPath = processSpaceBinPath(mysqlBinPath);
		filePath = processSpace(filePath);

		//  命令名 + 命令参数
		String[] cmdArray = new String[3];
		Process proc = null;
		// 如果是windows
		if (System.getProperty("os.name").indexOf("Windows") != -1) {
			cmdArray[0] = "cmd ";
			cmdArray[1] = "/c ";
			cmdArray[2] = mysqlBinPath + command + filePath;
			proc = Runtime.getRuntime().exec(cmdArray[0] + cmdArray[1]
					+ cmdArray[2]);
		} else { // linux
			cmdArray[0] = "/bin/sh";
			cmdArray[1] = "-c";
			cmdArray[2] = mysqlBinPath + command + filePath;
			proc = Runtime.getRuntime().exec(cmdArray);
		}
		// 等待命令执行结束，失败时抛出异常
		int exitCode = proc.waitFor();
		if (exitCode != 0) {
			throw new Exception("命令执行失败，退出码：" + exitCode);
		}
	}

	/**
	 * Quotes each slash-separated segment that contains a space and joins them again, so
	 * "C:/Program Files/MySQL/bin/mysql" becomes C:/"Program Files"/MySQL/bin/mysql; a leading
	 * slash survives as an empty first segment.
	 */
	public static String processSpaceBinPath(String path) {

		String[] pathArr = path.split("/");
		StringBuffer pathNew = new StringBuffer();
		for (int i = 0; i < pathArr.length; i++) {
			String pathSeg = pathArr[i];
			pathArr[i] = processSpace(pathSeg);
			pathNew.append(pathArr[i]).append("/");
		}
		// Drops the slash appended after the last segment.
		path = pathNew.substring(0, pathNew.length() - 1);
		return path;
	}

	/**
	 * Wraps the whole string in double quotes only when it contains a space; otherwise it is
	 * returned unchanged.
	 */
	public static String processSpace(String path) {
		if (!path.contains(" ")) {
			return path;
		}
		return "\"" + path + "\"";
	}

	/**
	 * 检查是否已经存在用户
	 */
	public Employee userExist() {
		// Uses the application schema, so the employee table must already exist.
		Connection con = getConfigedConnection(false);
		String sql = "select * from employee where emp_no = '" + EMP_ID + "'";
		Statement stmt = null;
		ResultSet rs = null;
		Employee emp = null;
		try {
			stmt = con.createStatement();
			rs = stmt.executeQuery(sql);
			// At most one row is read; a found row means an administrator was already installed,
			// and the returned Employee carries only the distinct number and name, while null
			// means none was found or the query failed.
			if (rs.next()) {
				System.out.println("存在用户信息...");
				emp = new Employee();
				emp.setEmpDistinctNo(rs.getString("emp_distinct_no"));
				emp.setEmpName(rs.getString("emp_name"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			rs = null;
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			stmt = null;
			release(con);
		}

		return emp;
	}

	/**
	 * Created once with the single instance, so its value is the same for the whole run; it ties
	 * the general manager position inserted by updateClientInfo to the parent position set in
	 * insertUserinfo.
	 */
	private String rootPosId = getUUID();

	/**
	 * 修改公司信息，新建总经理部门
	 */
	public boolean updateClientInfo(Client client) {
		String sql = "update client set client_name=?,client_short_name=?,client_address=?,client_zip=?,client_phone=?,client_fax=?,client_email=?,"
				+ "client_contact_name=?,client_remarks=?,client_activate_time=? where client_no='DEMO'";

		String deptSql = "insert into department(department_no,department_name,department_desc,department_status,department_sort_id,department_parent_id,department_cate,department_create_date,department_memo) "
				+ "values(?,?,?,?,?,?,?,?,?)";

		String titleSql = "insert into jobtitle (jobtitle_no,jobtitle_name,jobtitle_desc,jobtitle_status,jobtitle_need_gm_approve,jobtitle_sort_id) "
				+ " values(?,?,?,?,?,?)";

		String pbSql = "insert into positionbase(pb_id,pb_job_title,pb_name,pb_dept_id,pb_in_charge,pb_max_exceed,pb_status,pb_sort_id) "
				+ " values(?,?,?,?,?,?,?,?)";
		String posSql = "insert into position (position_id,position_pb_id,position_take_num) values(?,?,?)";
		String rootTitleId = getUUID();
		String rootPbId = getUUID();

		Connection con = getConfigedConnection(false);
		PreparedStatement pstmt = null;
		try {
			// All five statements run in one transaction, so a failure in any of them rolls back
			// the company update as well.
			con.setAutoCommit(false);
			// 修改公司信息
			pstmt = con.prepareStatement(sql);
			pstmt.setString(1, client.getClientName());
			pstmt.setString(2, client.getClientShortName());
			pstmt.setString(3, client.getClientAddress());
			pstmt.setString(4, client.getClientZip());
			pstmt.setString(5, client.getClientPhone());
			pstmt.setString(6, client.getClientFax());
			pstmt.setString(7, client.getClientEmail());
			pstmt.setString(8, client.getClientContactName());
			pstmt.setString(9, client.getClientRemarks());
			pstmt.setDate(10, new java.sql.Date(new Date().getTime()));
			pstmt.execute();

			// 创建根部门
			pstmt = con.prepareStatement(deptSql);
			// The root department uses the fixed id rootid with no parent; insertUserinfo attaches
			// its department to this id.
			pstmt.setString(1, ROOT_ID);
			pstmt.setString(2, client.getClientName());
			pstmt.setString(3, client.getClientName());
			pstmt.setInt(4, 1);
			pstmt.setInt(5, 0);
			pstmt.setString(6, null);
			pstmt.setInt(7, 0);
			pstmt.setString(8, date);
			pstmt.setString(9, "初始化程序生成");
			pstmt.execute();

			// 创建总经理的职务
			pstmt = con.prepareStatement(titleSql);
			pstmt.setString(1, rootTitleId);
			pstmt.setString(2, ROOT_PB_NAME);
			pstmt.setString(3, "公司负责人职务");
			pstmt.setInt(4, 1);
			pstmt.setInt(5, 1);
			pstmt.setInt(6, 1);
			pstmt.execute();

			// 创建总经理的岗位
			pstmt = con.prepareStatement(pbSql);
			// The post links the new general manager title to the root department.
			pstmt.setString(1, rootPbId);
			pstmt.setString(2, rootTitleId);
			pstmt.setString(3, ROOT_PB_NAME);
			pstmt.setString(4, ROOT_ID);
			pstmt.setInt(5, 1);
			pstmt.setInt(6, 0);
			pstmt.setInt(7, 1);
			pstmt.setInt(8, 1);
			pstmt.execute();
			// 创建总经理的岗位表
			pstmt = con.prepareStatement(posSql);
			pstmt.setString(1, rootPosId);
			pstmt.setString(2, rootPbId);
			pstmt.setInt(3, 1);
			pstmt.execute();
			// Committed only after all five statements succeed; on SQLException the rollback runs
			// and false is returned whether or not the rollback works.
			con.commit();
		} catch (SQLException e) {
			e.printStackTrace();
			try {
				con.rollback();

			} catch (SQLException e1) {
				e1.printStackTrace();
				return false;
			}
			return false;
		} finally {
			release(con);
		}

		return true;
	}

	/**
	 * 添加部门 创建管理者职务 并把管理者分配到新建的部门中
	 * 
	 * @param departmentName
	 *            部门名称
	 * @param no
	 *            管理员的工号
	 * @param realName
	 *            管理员的真实姓名
	 * @param gender
	 *            管理员的性别
	 * @param titleName
	 *            管理员新建职务的名称
	 * @param password
	 *            管理员的登录密码
	 */
	public boolean insertUserinfo(String departmentName, String no,
			String realName, int gender, String titleName, String password) {

		String employeeSql = "insert into employee(emp_no,emp_distinct_no,emp_name,emp_birth_date,emp_gender,emp_identification_type,"
				+ "emp_identification_no,emp_type,emp_work_date,emp_join_date,emp_dept_no,emp_location_no,emp_status,emp_create_time,"
				+ "emp_last_change_by,emp_last_change_time,emp_shift_type,emp_import_by_interface,emp_pb_no,emp_machine_no) "
				+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		String deptSql = "insert into department(department_no,department_name,department_desc,department_status,department_sort_id,department_parent_id,department_cate,department_create_date,department_memo) "
				+ " values(?,?,?,?,?,?,?,?,?)";

		String titleSql = "insert into jobtitle (jobtitle_no,jobtitle_name,jobtitle_desc,jobtitle_status,jobtitle_need_gm_approve,jobtitle_sort_id) "
				+ " values(?,?,?,?,?,?)";

		String pbSql = "insert into positionbase(pb_id,pb_job_title,pb_name,pb_dept_id,pb_in_charge,pb_max_exceed,pb_status,pb_sort_id) "
				+ " values(?,?,?,?,?,?,?,?)";

		String posSql = "insert into position (position_id,position_pb_id,position_parent_id,position_take_num,position_emp_no,position_full_time) "
				+ " values(?,?,?,?,?,?)";

		// The administrator always gets the fixed EMP_ID, so a second run inserts the same key
		// again.
		String adminId = EMP_ID;
		String deptId = getUUID();
		String titleId = getUUID();
		String pbId = getUUID();
		String posId = getUUID();

		Connection con = getConfigedConnection(false);
		PreparedStatement pstmt = null;
		// 添加新部门
		try {
			// Department, title, post, employee, position and login are written in one transaction
			// and committed together.
			con.setAutoCommit(false);
			pstmt = con.prepareStatement(deptSql);
			pstmt.setString(1, deptId);
			pstmt.setString(2, departmentName);
			pstmt.setString(3, departmentName);
			pstmt.setInt(4, 1);
			pstmt.setInt(5, 2);
			// The new department is a child of the root department created by updateClientInfo.
			pstmt.setString(6, ROOT_ID);
			pstmt.setInt(7, 2);
			pstmt.setString(8, date);
			pstmt.setString(9, "初始化程序生成");
			pstmt.execute();

			// 为新部门创建职务
			pstmt = con.prepareStatement(titleSql);
			pstmt.setString(1, titleId);
			pstmt.setString(2, titleName);
			pstmt.setString(3, "管理员");
			pstmt.setInt(4, 1);
			pstmt.setInt(5, 1);
			pstmt.setInt(6, 2);
			pstmt.execute();

			// 为新部门创建岗位
			pstmt = con.prepareStatement(pbSql);
			pstmt.setString(1, pbId);
			pstmt.setString(2, titleId);
			pstmt.setString(3, titleName);
			pstmt.setString(4, deptId);
			pstmt.setInt(5, 1);
			pstmt.setInt(6, 0);
			pstmt.setInt(7, 1);
			pstmt.setInt(8, 2);
			pstmt.execute();

			// 把管理往新建的部门中插入
			pstmt = con.prepareStatement(employeeSql);
			pstmt.setString(1, adminId);
			pstmt.setString(2, no);
			pstmt.setString(3, realName);
			// Birth date is set 25 years back, work start 5 years back, and join date today, using
			// getDate.
			pstmt.setDate(4, getDate(-DEFAULT_AGE));
			pstmt.setInt(5, gender);
			pstmt.setInt(6, IDENTIFICATION_TYPE);
			pstmt.setString(7, IDENTIFICATION_NO);
			pstmt.setString(8, EMP_TYPE);
			pstmt.setDate(9, getDate(-DEFAULT_WORK_EXPERIENCE));
			pstmt.setDate(10, getDate(DEFAULT_JOIN_DATE));
			// The employee is placed in the new department and post created above, at the fixed
			// location id.
			pstmt.setString(11, deptId);
			pstmt.setString(12, LOCATION_ID);
			pstmt.setInt(13, 1);
			pstmt.setDate(14, new java.sql.Date(System.currentTimeMillis()));
			pstmt.setString(15, adminId);
			pstmt.setDate(16, new java.sql.Date(System.currentTimeMillis()));
			pstmt.setInt(17, 0);
			pstmt.setInt(18, 0);
			pstmt.setString(19, pbId);
			pstmt.setInt(20, 1);
			pstmt.execute();

			// 管理员加入到岗位与人员关联表中
			pstmt = con.prepareStatement(posSql);
			pstmt.setString(1, posId);
			pstmt.setString(2, pbId);
			// Parent position is the general manager position inserted by updateClientInfo on this
			// same instance.
			pstmt.setString(3, rootPosId);
			pstmt.setInt(4, 1);
			pstmt.setString(5, adminId);
			pstmt.setInt(6, 1);
			pstmt.execute();

			// 添加管理员 account
			// 密码加密
			
			password = MyTools.vigenere(StringUtil.encodePassword(password),
					MyTools.getUpKey(adminId, MyTools.STRING),
					MyTools.ENCRYPT_MODE);
			String userSql = "insert into userinfo(ui_emp_no,ui_username,ui_password,ui_role,ui_status,ui_create_by,"
					+ "ui_create_time,ui_last_change_by,ui_last_change_time,ui_auth,ui_level_restrict)";
			userSql += " values(?,?,?,?,?,?,?,?,?,?,?)";
			
			pstmt = con.prepareStatement(userSql);
			
			pstmt.setString(1, adminId);
			// The login name is always "admin", with role "A".
			pstmt.setString(2, ADMINISTRATOR);
			pstmt.setString(3, password);
			pstmt.setString(4, "A");
			pstmt.setInt(5, 1);
			pstmt.setString(6, adminId);
			pstmt.setDate(7, new java.sql.Date(System.currentTimeMillis()));
			pstmt.setString(8, adminId);
			pstmt.setDate(9, new java.sql.Date(System.currentTimeMillis()));
			pstmt.setString(10,
					"E?)o;f`8-C[48:(;=f'g2C4+m<Uli8,6?@$:@:5p2k\\14>U=92./Ck!k<>21a?]bk>$@>:/38C1c>qV736]<3>4");
			pstmt.setInt(11, 0);
			
			pstmt.execute();
			con.commit();
		} catch (SQLException ex) {
			ex.printStackTrace();
			try {
				con.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
				return false;
			}
			return false;
		} finally {
			release(con);
		}

		return true;
	}

	/**
	 * With useMysql true, every occurrence of the schema name in the URL is replaced by "mysql",
	 * so the same host and credentials open the server's system schema.
	 */
	private Connection getConfigedConnection(boolean useMysql) {
		String dburl = config.getString("jdbc.url");
		if (useMysql) {
			dburl = dburl.replace(getSchema(), "mysql");
		}
		String dbuser = config.getString("jdbc.username");
		String dbpassword = config.getString("jdbc.password");
		return getConnection(dburl, dbuser, dbpassword);
	}

	/**
	 * 获得当前日期的前N年或后N年
	 * 
	 * @param years
	 *            与现在相差的年数
	 */
	private java.sql.Date getDate(int years) {
		// Shifts today by whole years through Calendar; a date of 29 February moved by -25 years
		// falls on 28 February, and 0 gives the current moment.
		Calendar now = Calendar.getInstance();
		now.add(Calendar.YEAR, years);
		return new java.sql.Date(now.getTimeInMillis());
	}

	// 默认的SCHEMA的名称
	private final static String DEFAULT_SCHEMA = "365hrm";

	/**
	 * 从配置的jdbc.url得到数据库的SCHEMA的名称；
	 */
	String getSchema() {
		String url = config.getString("jdbc.url");
		if (url == null) {
			return DEFAULT_SCHEMA;
		}
		int index = url.indexOf("?");
		// Without a query string a '?' is appended, so the end index becomes the URL's last
		// position and the name runs to the end.
		if (index == -1) {
			// 没有参数时，SCHEMA的名称到url的末尾为止
			url += "?";
			index = url.length() - 1;
		}
		int end = index;
		// Walks back from the '?' until it finds a '/', stopping at the first character if none is
		// found.
		while (true) {
			if (url.charAt(index) != '/') {
				if (index > 0) {
					index -= 1;
				} else {
					break;
				}
			} else {
				// 找到了首个/
				break;
			}
		}
		return url.substring(index + 1, end);
	}

	private String getUUID() {
		return UUID.randomUUID().toString();
	}
}
