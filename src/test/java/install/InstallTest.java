package install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Runs the installer end to end with scripted console answers and checks that a second run stops
 * at the existing administrator.
 */
public class InstallTest {

	/**
	 * Fifteen answers in prompt order: nine company fields, then department, number, name, gender,
	 * title and password.
	 */
	private static final String ANSWERS = "Acme Ltd\nAcme\nRoad 1\n200000\n021-1\n021-2\na@acme.com\nZhang\n-\nIT\nA001\nLi\n1\nAdmin\nsecret\n";

	private String install() throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			// System.in and System.out are global, so both are restored in finally even if main
			// throws.
			System.setIn(new ByteArrayInputStream(ANSWERS.getBytes("UTF-8")));
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			Install.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	@Test
	public void installsOnceThenReportsAdministrator() throws Exception {
		DBManager db = DBManager.getInstance();
		db.dropAndCreateDatabase();

		assertTrue(install().contains("管理员已创建"));
		assertEquals("Acme Ltd", DBManagerTest.query("select client_name from client where client_no='DEMO'"));
		assertEquals("A001", db.userExist().getEmpDistinctNo());

		String second = install();
		// The second run takes the early return, so the schema is not rebuilt.
		assertTrue(second.contains("管理员已存在：A001 Li"));
		assertFalse(second.contains("数据库已创建"));
	}
}
