/*
 * Integration tests that drive the DBManager singleton against a live hrdb database, covering
 * connection handling, composed client arguments, path quoting, password encoding and the full
 * create, save, dump and restore sequence. The tests share one database, and each schema test
 * first rebuilds it with dropAndCreateDatabase.
 */
package install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hr.security.domain.Client;
import com.hr.util.MyTools;
import com.hr.util.StringUtil;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.junit.Test;

/**
 * 需要 .ci/run 启动的 MariaDB（用户 hr/hr），工作目录为 target/lib
 */
public class DBManagerTest {

	private static final String URL = "jdbc:mysql://localhost:3306/hrdb?useUnicode=true&characterEncoding=UTF-8&useSSL=false";

	private final DBManager db = DBManager.getInstance();

	// 查询第一行第一列
	static String query(String sql) throws Exception {
		DBManager db = DBManager.getInstance();
		// Opens a fresh connection with the test credentials and releases it in finally even if
		// the query fails; an empty result gives null.
		Connection con = db.getConnection(URL, "hr", "hr");
		try {
			ResultSet rs = con.createStatement().executeQuery(sql);
			return rs.next() ? rs.getString(1) : null;
		} finally {
			db.release(con);
		}
	}

	@Test
	public void connection() {
		assertTrue(db.checkDbConnection());
		// A wrong password yields null rather than an exception.
		assertNull(db.getConnection(URL, "hr", "wrong"));
	}

	@Test
	public void commandLines() {
		// Each string ends in a shell redirect so the dump file path can follow: > for mysqldump
		// writing, < for mysql reading.
		assertEquals(" -hlocalhost -uhr -phr hrdb --default-character-set=utf8 > ",
				db.sqlCmdCompose("mysqldump"));
		assertEquals(" -hlocalhost -uhr -phr hrdb --default-character-set=utf8 < ",
				db.sqlCmdCompose("mysql"));
	}

	@Test
	public void paths() {
		// Backslashes turn into slashes and the doubled separator collapses to one.
		String path = DBManager.changePath("C:\\Program Files\\\\mysql\\bin");
		assertEquals("C:/Program Files/mysql/bin", path);
		// Only the segment containing a space is quoted here, whereas processSpace wraps the whole
		// path.
		assertEquals("C:/\"Program Files\"/mysql/bin",
				DBManager.processSpaceBinPath(path));
		assertEquals("\"/a b/c.sql\"", DBManager.processSpace("/a b/c.sql"));
	}

	@Test
	public void passwordEncoding() {
		// In the cipher check the key becomes 'AB'; for 'a' the shift is 65-32=33 and
		// (97-32+33)%95=3, so the result is char 32+3.
		assertEquals("21232f297a57a5a743894a0e4a801fc3",
				StringUtil.encodePassword("admin"));
		// 'a'+'A' 越过 '~' 回到 '#'，密钥循环使用
		assertEquals("#%%", MyTools.vigenere("abc",
				MyTools.getUpKey("ab", MyTools.STRING), MyTools.ENCRYPT_MODE));
	}

	@Test
	public void schemaWithoutParameters() throws Exception {
		// config is static, hence the null target; since the singleton reads it everywhere, the
		// URL is restored in finally.
		Field field = DBManager.class.getDeclaredField("config");
		field.setAccessible(true);
		PropertiesConfiguration config = (PropertiesConfiguration) field.get(null);
		Object url = config.getProperty("jdbc.url");
		config.setProperty("jdbc.url", "jdbc:mysql://localhost:3306/hrdb");
		try {
			assertEquals("hrdb", db.getSchema());
			db.dropAndCreateDatabase();
			assertTrue(db.dbExist());
		} finally {
			config.setProperty("jdbc.url", url);
		}
	}

	@Test
	public void installSteps() throws Exception {
		db.dropAndCreateDatabase();
		assertTrue(db.dbExist());
		assertTrue(db.initDatabase());
		// initDatabase must leave exactly seven tables in hrdb.
		assertEquals("7", query("select count(*) from information_schema.tables where table_schema='hrdb'"));
		assertNull(db.userExist());

		Client client = new Client();
		client.setClientName("测试公司");
		assertTrue(db.updateClientInfo(client));
		assertEquals("测试公司", query("select client_name from client where client_no='DEMO'"));
		// Saving company info also names the root department after the company.
		assertEquals("测试公司", query("select department_name from department where department_no='rootid'"));
		// 根部门已存在：整体回滚，公司信息不变
		client.setClientName("另一公司");
		assertFalse(db.updateClientInfo(client));
		assertEquals("测试公司", query("select client_name from client where client_no='DEMO'"));

		assertTrue(db.insertUserinfo("信息部", "A001", "李四", 1, "系统管理员", "secret"));
		assertEquals("A001", db.userExist().getEmpDistinctNo());
		assertEquals("李四", db.userExist().getEmpName());
		String stored = query("select ui_password from userinfo where ui_username='admin'");
		// Thirty-two characters match the hex MD5 form made by encodePassword.
		assertEquals(32, stored.length());
		assertNotEquals("secret", stored);
		// 员工已存在：已插入的部门一并回滚
		assertFalse(db.insertUserinfo("信息部", "A001", "李四", 1, "系统管理员", "secret"));
		// Two departments remain: the root and the one from the first successful insert.
		assertEquals("2", query("select count(*) from department"));

		// resume returns false instead of throwing for a missing file or a null path.
		assertFalse(db.resume("/usr/bin", "/no/such.sql", "hrdb", "hr", "hr"));
		assertFalse(db.resume("/usr/bin", null, "hrdb", "hr", "hr"));
		// mysql 客户端执行出错
		File bad = File.createTempFile("bad", ".sql");
		bad.deleteOnExit();
		FileWriter writer = new FileWriter(bad);
		writer.write("select * from no_such_table;");
		writer.close();
		assertFalse(db.resume("/usr/bin", bad.getAbsolutePath(), "hrdb", "hr", "hr"));

		// mysqldump 导出，重建后由 mysql 导入
		File dump = File.createTempFile("hrdb", ".sql");
		dump.deleteOnExit();
		// The dump is taken before the rebuild, so the restore must bring back the administrator
		// inserted above.
		DBManager.executeCmd("/usr/bin/mysqldump", db.sqlCmdCompose("mysqldump"),
				dump.getAbsolutePath());
		db.dropAndCreateDatabase();
		assertTrue(db.resume("/usr/bin", dump.getAbsolutePath(), "hrdb", "hr", "hr"));
		assertEquals("李四", db.userExist().getEmpName());
	}
}
