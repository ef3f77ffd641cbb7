/*
 * Exercises the ticket, authorization and audit client libraries in sequence. The ticket from the
 * ticket system property or a built-in default is verified, and only a true result leads to
 * parsing it and printing its fields. An AuthRight client then runs ten rounds, pausing half a
 * second between them. Each round connects, fetches the groups of system 914, logs into one group,
 * reads the resource tree and closes. Last, an audit session is opened with the same ticket and
 * one business audit record is written.
 */
import com.ncs.PrivilegeAuthAPI.AuthRight;
import com.ncs.PrivilegeAuthAPI.AuthRightException;
import com.ncs.dtv2.audit.cli.nsfc.AuditManager;
import com.ncs.dtv2.audit.cli.nsfc.BusinessAuditLog;
import com.ncs.dtv2.authserver.AuthManager;
import com.ncs.dtv2.authserver.Ticket;
import com.ncs.net.tcpsvr.TcpException;
import com.ncs.protocol.Group_Info;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.xml.sax.SAXException;

public class testAPI {
	
	public static void main(String[] args) {
		
		//验证票据
		String ticket = System.getProperty("ticket", "PD94bWwgdmVyc2lvbj0iMS4wIiBlbmNvZGluZz0idXRmLTgiID8+PHRpY2tldD48Y29udGVudD48cHJvcGVydHkgIG5hbWU9IlRJQ0tFVF9JTkZPX1VTRVJJRCIgIHZhbHVlPSI0MjQiICAvPjxwcm9wZXJ0eSAgbmFtZT0iVElDS0VUX0lORk9fQ1JFQVRFVElNRSIgIHZhbHVlPSIyMDE2LTA5LTE4IDEwOjE3OjExIiAgLz48cHJvcGVydHkgIG5hbWU9IlRJQ0tFVF9JTkZPX1JFQUxOQU1FIiAgdmFsdWU9IumXqOaIt+a1i+ivleeUqOaItyIgIC8+PHByb3BlcnR5ICBuYW1lPSJUSUNLRVRfSU5GT19ERUZJTkVfVVNFUlNOIiAgdmFsdWU9IjAwMDA1MDQwNjIiICAvPjxwcm9wZXJ0eSAgbmFtZT0iVElDS0VUX0lORk9fREVGSU5FX1VTRVJQUk9WSU5DRUlEIiAgdmFsdWU9IjAwIiAgLz48cHJvcGVydHkgIG5hbWU9IlRJQ0tFVF9JTkZPX1VJRCIgIHZhbHVlPSJ0ZXN0MDEiICAvPjxwcm9wZXJ0eSAgbmFtZT0iVElDS0VUX0lORk9fU0VTU0lPTklEIiAgdmFsdWU9Ik1UUTNOREUyTlRBek1USXhNQT09IiAgLz48cHJvcGVydHkgIG5hbWU9IlRJQ0tFVF9JTkZPX0NMSUVOVElQIiAgdmFsdWU9IjE5Mi4xNjguMTAuMTAiICAvPjxwcm9wZXJ0eSAgbmFtZT0iVElDS0VUX0lORk9fREVQQVJUTUVOVCIgIHZhbHVlPSLlip7pooblr7wiICAvPjwvY29udGVudD48c2lnbmF0dXJlcz48c2lnbmF0dXJlIGFsZz0iMS4yLjg0MC4xMTM1NDkuMS4xLjUiIGVuY29kaW5nPSJiYXNlNjQiIHNpZ25ieT0iMTcwNTAwMDAwMDAwMDAzZSIgPklaVU9UeGlpak5ZaVZUZk9LS1QyVjArU0JrM3FnZXRrb05WekRKVnpYSWV5OGVpRUFQeTNtWElMZmxTeWExQ25KVXdmZ0g0bzhwVHJ6MlFocXNLQ2FlRUQwTUxKZll6OEErQUlIQ3JtZlVEQk8xQVRLb2NVZFdWNVBlZE5IaENRRUJGYm1VaDRqQTFwNSs3NXYrTnlKQzJ6ZVhheXFRYVhZeE9nVHJGQnJOYz08L3NpZ25hdHVyZT48L3NpZ25hdHVyZXM+PC90aWNrZXQ+");

		// Starts false, so an exception during verification counts as a failed check and skips the
		// parsing block.
		boolean vresult=false;
		try {
			vresult = AuthManager.verifyTicket(ticket);
			System.out.println("票据验证结果为:" + vresult);
		} catch (Exception e1) {
			
			e1.printStackTrace();
		}
		//解析票据
		if(vresult){
		try {
			Ticket ticket_bean = AuthManager.parseTicket(ticket);
			System.out.println("用户名为：" + ticket_bean.getUserName());
			System.out.println("用户ID为：" + ticket_bean.getUserID());
			System.out.println("用户登录时间为：" + ticket_bean.getCreateTiime());
			System.out.println("用户证书序列号为：" + ticket_bean.getUserSn());
			System.out.println("用户所属部门ID为：" + ticket_bean.getDeptId());
			System.out.println("用户所属部门名称：" + ticket_bean.getDeptName());
			System.out.println("用户所属中心为:" + ticket_bean.getUserPronvinceid());
		} catch (Exception e) {
		
			e.printStackTrace();
			
		}
		}
		
		//测试鉴权接口及业务组登录
		String sysId = "914"; //业务系统ID
		// Holds the ID used for the group login. If the group list is empty it stays empty, and
		// login is then called with an empty string.
		String strgroupid = "";// 业务组ID
		// 构造函数
		AuthRight authapi = new AuthRight();

		try {
			// One try wraps the whole loop, so the first exception in any round abandons all
			// remaining rounds and jumps to the catches below.
			for(int x=0;x<10;x++){
			// 连接鉴权服务
			System.out.println("*************开始连接鉴权服务**************");
			authapi.connect(System.getProperty("auth.host", "192.168.5.250"), 6666);

			// 获取业务组
			System.out.println("*************开始获取业务组信息**************");
			List<Group_Info> grouplist = authapi.getUserGroupInfo(sysId, ticket);
			System.out.println("getUserGroupInfo out: groupNum="
					+ grouplist.size());
			for (int i = 0; i < grouplist.size(); i++) {

				System.out.print("group info:"
						+ grouplist.get(i).getGroupID() + ","
						+ grouplist.get(i).getGroupName() + "; ");
				// Overwritten on each pass, so after the loop it holds the last group's ID: with
				// groups A then B in the list, login uses B.
				strgroupid = grouplist.get(i).getGroupID();

			}
				
			// 用户业务组登录
			System.out.println("\n*****************业务组登录********************");
			authapi.login(strgroupid);
			

			//获取用户资源树
			System.out.println("\n*****************开始获取资源树********************");
			String xml = authapi.getUserResourceXml(0L);
			System.out.println(xml);
			System.out.println("getUserResourceXml OK!!");
			System.out.println("\n*********************************************");
			
			
			
			//关闭接口连接
			authapi.close();
			// Pauses 500 ms before the next connect. An interrupt here lands in the generic
			// Exception catch and ends the loop.
			Thread.sleep(500L);
			}
					
			

		} catch (AuthRightException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Runs on every exit path, so a round that threw still has its connection closed.
				// After ten clean rounds this closes a client that the last round already closed.
				authapi.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		

		//测试日志审计接口
		
		
		
		AuditManager.login(ticket);		
		// The record is filled through setters; where a field is set twice, the later call decides
		// the value written.
		BusinessAuditLog busilog = new BusinessAuditLog();
		busilog.setI_CLIENTIP("192.168.1.10"); //客户端IP地址
		busilog.setI_STATECODE("11");
		busilog.setI_DBNAME("DBLOG_INFO_TsAB");
		busilog.setI_CONDITION("bbbdsds");
		busilog.setI_DBOPRES(1); //操作成功或失败
		busilog.setI_FIELDID("eee");
		busilog.setI_TABLEID("");
		busilog.setI_VALES(" ");
		busilog.setI_DBOPDESC("");
		busilog.setI_OPTYPE(1L);//操作类型
		busilog.setI_GROUPID("00");
		busilog.setI_DEVICETYPE(4); //系统设备号
		busilog.setI_SYSID("180");//业务系统ID
		// Replaces the group ID set a few lines above, so the record carries 10010 rather than 00.
		busilog.setI_GROUPID("10010");//业务组ID
		busilog.setI_USERSN("1111111111111"); //用户证书序列号
		busilog.setI_USERNAME("demo1"); //用户名称
		// Replaces the earlier operation type of 1, so 0 is the value that gets written.
		busilog.setI_OPTYPE(0L); //操作类型
		busilog.setI_SQLSENTENCE("123123");
		
		try {
			// Each checked exception the write declares is only printed, so a failed write never
			// stops the program.
			AuditManager.writeBusinessAuditLog(busilog);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {			
			e.printStackTrace();
		} catch (NoSuchMethodException e) {			
			e.printStackTrace();
		} catch (IOException e) {			
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();			
		} catch (TcpException e) {			
			e.printStackTrace();
		}
			
		
	}
	

}
