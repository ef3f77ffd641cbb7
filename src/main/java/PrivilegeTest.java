/*
 * Runs a manual check of a ticket and the authorization service as one linear script. The ticket
 * string comes from the ticket system property or a built-in default; it is parsed and verified
 * locally. An AuthRight client then connects on port 6666, looks up the user name, fetches the
 * groups of system 667, logs into each group, reads the resource tree and closes. Every step has
 * its own try block that only prints the stack trace, so a failed step never stops the later ones.
 */
import com.ncs.PrivilegeAuthAPI.AuthRight;
import com.ncs.PrivilegeAuthAPI.AuthRightException;
import com.ncs.dtv2.authserver.AuthManager;
import com.ncs.dtv2.authserver.Ticket;
import com.ncs.protocol.Group_Info;

import java.util.ArrayList;

public class PrivilegeTest {

	
	public static void main(String[] args) {
		
		// ticket
		String ticket=System.getProperty("ticket", "PD94bWwgdmVyc2lvbj0iMS4wIiBlbmNvZGluZz0idXRmLTgiID8+PHRpY2tldD48Y29udGVudD48cHJvcGVydHkgIG5hbWU9IlRJQ0tFVF9JTkZPX1VJRCIgIHZhbHVlPSJ0ZXN0IiAgLz48cHJvcGVydHkgIG5hbWU9IlRJQ0tFVF9JTkZPX0NSRUFURVRJTUUiICB2YWx1ZT0iMjAxNS0wMy0wMiIgIC8+PHByb3BlcnR5ICBuYW1lPSJUSUNLRVRfSU5GT19TRVNTSU9OSUQiICB2YWx1ZT0iTVRReU5USTJOREEyT0RRNU5BPT0iICAvPjxwcm9wZXJ0eSAgbmFtZT0iVElDS0VUX0lORk9fQ0xJRU5USVAiICB2YWx1ZT0iMTkyLjE2OC4wLjQwIiAgLz48cHJvcGVydHkgIG5hbWU9IlRJQ0tFVF9JTkZPX1VTRVJJRCIgIHZhbHVlPSIxNjAwMSIgIC8+PHByb3BlcnR5ICBuYW1lPSJUSUNLRVRfSU5GT19ERUZJTkVfVVNFUlBST1ZJTkNFSUQiICB2YWx1ZT0iMTYiICAvPjxwcm9wZXJ0eSAgbmFtZT0iVElDS0VUX0lORk9fREVGSU5FX1VTRVJTTiIgIHZhbHVlPSIwMDAxNjAwMDA1IiAgLz48L2NvbnRlbnQ+PHNpZ25hdHVyZXM+PHNpZ25hdHVyZSBhbGc9IjEuMi44NDAuMTEzNTQ5LjEuMS41IiBlbmNvZGluZz0iYmFzZTY0IiBzaWduYnk9IjE3MDUwMDAwMDAwMDAwM2UiID5KZjhCTU9mUkhNUmZTYkJBMXVsbHo4RlFIdTFuVUJkT3NyekpmcWxrZFMwa085S3dBaDljRTRkWjQwZEJNZ1RIVkhhaEJvSWtHa0JrQkN1MktvRGVPNWpRc3N3NWk5MXAyaCsxM0RWWTAxbnJtVGRhYkViUm1NOGVPM1l4cDBuUVZqMjBDMWVPa3hYbnU0cURhMTNLLzYvSkdMT3NWUWV6QWVEUTRSdEYvdzQ9PC9zaWduYXR1cmU+PC9zaWduYXR1cmVzPjwvdGlja2V0Pg==");
		Ticket aticket = null;
		
		
		//解析票据
		try {
			// A parse failure leaves aticket null, and the field dump below is then skipped.
			aticket = AuthManager.parseTicket(ticket);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (aticket != null) {
			System.out.println("userId = " + aticket.getUserID());
			System.out.println("userSN = " + aticket.getUserSn());
			System.out.println("用户名 = " + aticket.getUserName());
			System.out.println("所属分中心= " + aticket.getUserPronvinceid());
		}
		
		//验证票据
		try {
			// Verification works on the raw string, apart from the parse result, so it is
			// attempted even when parsing failed.
			boolean ifverify = AuthManager.verifyTicket(ticket);
			System.out.println("票据验证结果为：" + ifverify);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		//初始化接口
		AuthRight  authapi = new AuthRight();
		
		//连接鉴权
		String ip = System.getProperty("auth.host", "192.168.4.250");
		
		try {
			// A failed connect is only logged, and the calls that follow still run against the
			// unconnected client and report their own errors.
			authapi.connect(ip, 6666);
		} catch (AuthRightException e) {
			e.printStackTrace();
		}
		catch(Exception e)
		{
			
			e.printStackTrace();
		}
		

		//根据userID获取username
		try {
			// If parsing failed, aticket is null here, so this line throws a NullPointerException
			// that the generic catch below prints.
			String username = authapi.getUserNameByID(aticket.getUserID());
			System.out.println("根据用户ID= \""+aticket.getUserID()+"\"获取到的用户名为：" + username);
		} catch (AuthRightException e) {
			e.printStackTrace();
		}catch(Exception e)
		{
			
			e.printStackTrace();
		}
		
		//获取业务组信息
		String sysID = "667";
		// Because the list starts empty, a failed group fetch leaves it empty and the login loop
		// below runs zero times.
		ArrayList<Group_Info> list = new ArrayList<Group_Info>();		
		try {
			list = (ArrayList<Group_Info>) authapi.getUserGroupInfo(sysID, ticket);
			for(Group_Info group:list){
				
				System.out.println(group.getGroupName()+ ":" +group.getGroupID());
				}
		} catch (AuthRightException e) {
			e.printStackTrace();
			
		}catch(Exception e)
		{
			
			e.printStackTrace();
		}
		
		// 测试用户登陆业务组
				for(Group_Info group:list){
				System.out.println(group.getGroupName()+ ":" +group.getGroupID());
				try {
					authapi.login(group.getGroupID());
					System.out.println("登录成功，组ID为：" + group.getGroupID());
				} catch (AuthRightException e) {				
					e.printStackTrace();
			}catch(Exception e)
			{
				
				e.printStackTrace();
			}
					}
				
				
		//获取用户资源树
				String xml = null;
				try{
					xml = authapi.getUserResourceXml(0L);
					System.out.println("资源树为：" + xml);
				}catch (AuthRightException e) {				
					e.printStackTrace();
				}catch(Exception e)
				{
					e.printStackTrace();
				}

			
		//关闭接口连接
		try {
			// Close runs whether or not connect succeeded, and any error is only printed.
			authapi.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
