package jp.co.velralio.advop.printapp.mlp.connection.parser;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.printapp.mlp.entity.data.Data;
import jp.co.velralio.advop.printapp.mlp.entity.user.User;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahData;
import jp.co.velralio.advop.smartprtstoredjob.entity.GloriaCheetahUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Server answers become the values the job list and user list show.
 */
@RunWith(RobolectricTestRunner.class)
public class ParserRulesTest {

	private static InputStream body(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void jsonJobListGivesListFieldsDateInMillisAndErrorCodes() {
		GetDataListJSONParser parser = new GetDataListJSONParser();
		List<Data> jobs = parser.parseJSONDataList(new ServerInfo(2, "srv", "443", "", "", true), body(
				"{\"MessageList\":[{\"id\":\"65542\"}],\"fileList\":["
				+ "{\"fileId\":7,\"fileName\":\"report.pdf\",\"date\":1500000000,\"pages\":\"12\","
				+ "\"printColorType\":\"color\",\"combineType\":\"2in1\"},"
				+ "{\"fileId\":\"x\"},{\"fileId\":9}]}"));

		// The entry with a non-numeric fileId is skipped, the one after it is kept.
		assertEquals(2, jobs.size());
		GloriaCheetahData job = (GloriaCheetahData) jobs.get(0);
		assertEquals(7, job.getSmtStorePrintUniqueID());
		assertEquals("report.pdf", job.getOriginalAttribute("JOBNAME"));
		assertEquals("1500000000000", job.getOriginalAttribute("DATE"));
		assertEquals("12", job.getOriginalAttribute("PAGE"));
		assertEquals("color", job.getOriginalAttribute("DATAMODE"));
		assertEquals("2in1", job.getOriginalAttribute("NUP"));
		assertEquals(9, ((GloriaCheetahData) jobs.get(1)).getSmtStorePrintUniqueID());
		// 65542 is 0x10006: the last four hex digits 0006 give ED0013.
		assertEquals(Collections.singleton("ED0013"), parser.getErrList());
	}

	@Test
	public void jsonUserDisplayNameFollowsUserTypeAndNameNumbers() throws Exception {
		UserJsonParser parser = new UserJsonParser(body("{\"totalUser\":3,\"userList\":["
				+ "{\"userType\":\"host_login_name\",\"hostLoginNameNumber\":1,\"userIdNumber\":2,"
				+ "\"hostLoginName\":\"PC01\",\"userId\":\"taro\",\"isSetPassword\":false},"
				+ "{\"userType\":\"user_id\",\"hostLoginNameNumber\":1,\"userIdNumber\":2,"
				+ "\"hostLoginName\":\"PC02\",\"userId\":\"hanako\",\"isSetPassword\":false},"
				+ "{\"userType\":\"user_id\",\"hostLoginNameNumber\":3,\"userIdNumber\":0,"
				+ "\"hostLoginName\":\"PC03\",\"userId\":\"jiro\",\"isSetPassword\":false}]}"));

		List<User> users = parser.getUser();
		assertEquals("PC01", ((GloriaCheetahUser) users.get(0)).getDisplayName());
		assertEquals("hanako", ((GloriaCheetahUser) users.get(1)).getDisplayName());
		// Without a user-id number the host login name is shown whatever the type says.
		assertEquals("PC03", ((GloriaCheetahUser) users.get(2)).getDisplayName());
		// isShowUser shows the user id instead of the host login name.
		assertEquals("taro", ((GloriaCheetahUser) parser.getUser(true).get(0)).getDisplayName());
		// The server knows a host-login user by the host login name, a user-id user by the user id.
		assertEquals("PC01", users.get(0).getUserName());
		assertEquals("hanako", users.get(1).getUserName());
	}

	@Test
	public void xmlUserNamesAreHexDecodedWhenNameFormatIsOne() throws Exception {
		// "ren\u00e9" in UTF-8, then 0x1C, then the password "pw"; the third profile is past TotalUserNum.
		UserXmlParser parser = new UserXmlParser(body("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<UserList><NameFormat>1</NameFormat><TotalUserNum>2</TotalUserNum><UserProfileList>"
				+ "<UserProfile name=\"72656EC3A91c7077\" pcName=\"PC01\"/>"
				+ "<UserProfile name=\"626f62\" pcName=\"\"/>"
				+ "<UserProfile name=\"657665\" pcName=\"\"/>"
				+ "</UserProfileList></UserList>"));

		List<User> users = parser.getUser();
		assertEquals(2, users.size());
		GloriaCheetahUser first = (GloriaCheetahUser) users.get(0);
		assertEquals("ren\u00e9", first.getUserName());
		assertEquals("pw", first.getUserIdPassword());
		assertEquals("PC01\u001bren\u00e9", first.getUserId());
		GloriaCheetahUser second = (GloriaCheetahUser) users.get(1);
		assertEquals("bob", second.getUserId());
		assertEquals("", second.getUserIdPassword());
	}
}
